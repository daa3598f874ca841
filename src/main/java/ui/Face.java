/*
 * Models one polygonal face of a convex hull as a ring of half-edges starting at firstEdge. It
 * caches the face's unit normal, centroid, area and plane offset, so distance can give a point's
 * signed height above the plane. createTriangle builds a three-edge ring and computes its plane.
 * mergeAcross absorbs a neighbouring face, calling connect at both junctions to drop redundant
 * vertices and any opposite triangle that would be left with two edges. It then recomputes the
 * plane and checks the links, and verifyHalfEdges throws HullException when links, twins or vertex
 * counts disagree.
 */
package ui;

class Face {
  HalfEdge firstEdge;
  private Vector3  normal;
  /**
   * Length of the summed fan cross products from computeNormal, which is twice the polygon's area.
   */
  double area;
  private Vertex centroid;
  /**
   * Normal dotted with the centroid, so distance is zero for points on the face's plane.
   */
  double planeOffset;
  /**
   * Vertex count as last recounted by computeNormal; computeCentroid divides by it and validate
   * compares it with a fresh walk.
   */
  int numVerts;
  Face next;
  // 3 once the face has been removed from the hull
  int mark = 1;

  // sets the given vector to the mean of the face's vertex positions
  public void computeCentroid(Vertex centroid) {
    centroid.setZero();
    HalfEdge he = firstEdge;
    do {
      centroid.add(he.getVertex().position);
      he = he.next;
    } while (he != firstEdge);
    centroid.scale(1 / (double) numVerts);
  }

  /**
   * Computes the normal as computeNormal(n) does. When area is below minArea, the component along
   * the longest edge is removed and the rest renormalised, leaving n perpendicular to that edge.
   */
  public void computeNormal(Vector3 n, double minArea) {
    computeNormal(n);
    if (area < minArea) {
      System.out.println("area=" + area);
      HalfEdge hedgeMax = null;
      double lenSqrMax = 0;
      HalfEdge hedge = firstEdge;
      do {
        // The -1 that lengthSquared gives for an edge without prev never beats the starting 0.
        double lenSqr = hedge.lengthSquared();
        if (lenSqr > lenSqrMax) {
          hedgeMax = hedge;
          lenSqrMax = lenSqr;
        }
        hedge = hedge.next;
      } while (hedge != firstEdge);

      Vertex p2 = hedgeMax.getVertex().position;
      Vertex p1 = hedgeMax.getStartVertex().position;

      double lenMax = Math.sqrt(lenSqrMax);
      // Unit direction of the longest edge. For example, n=(0.6,0,0.8) with the edge along x gives
      // dot 0.6, so n becomes (0,0,0.8) and then normalises to (0,0,1).
      double ux = (p2.x - p1.x) / lenMax;
      double uy = (p2.y - p1.y) / lenMax;
      double uz = (p2.z - p1.z) / lenMax;
      double dot = n.x * ux + n.y * uy + n.z * uz;
      n.x -= dot * ux;
      n.y -= dot * uy;
      n.z -= dot * uz;
      n.normalize();
    }
  }

  /**
   * Sums the cross products of consecutive diagonals from p0, the first edge's head, in a fan over
   * the polygon. numVerts is recounted along the way, starting at 2 for p0 and p1. For example,
   * (0,0,0),(1,0,0),(0,1,0) adds (0,0,1) once, so area is 1, n is (0,0,1) and numVerts is 3.
   */
  public void computeNormal(Vector3 n) {
    HalfEdge he1 = firstEdge.next;
    HalfEdge he2 = he1.next;

    Vertex p0 = firstEdge.getVertex().position;
    Vertex p1 = he1.getVertex().position;

    double d1x = p1.x - p0.x;
    double d1y = p1.y - p0.y;
    double d1z = p1.z - p0.z;

    n.setZero();
    numVerts = 2;

    while (he2 != firstEdge) {
      // d2 keeps the previous diagonal while d1 moves on to p2 minus p0.
      double d2x = d1x;
      double d2y = d1y;
      double d2z = d1z;

      Vertex p2 = he2.getVertex().position;
      d1x = p2.x - p0.x;
      d1y = p2.y - p0.y;
      d1z = p2.z - p0.z;
      n.x += d2y * d1z - d2z * d1y;
      n.y += d2z * d1x - d2x * d1z;
      n.z += d2x * d1y - d2y * d1x;
      he1 = he2;
      he2 = he2.next;
      numVerts++;
    }
    area = n.norm();
    n.scale(1 / area);
  }

  /**
   * Recomputes the plane without the small-area correction, then throws HullException if a walk of
   * the ring disagrees with numVerts.
   */
  private void validate() {
    computeNormal(normal);
    computeCentroid(centroid);
    planeOffset = normal.dot(centroid);
    int count = 0;
    HalfEdge he = firstEdge;
    do {
      count++;
      he = he.next;
    } while (he != firstEdge);
    if (count != numVerts)
      throw new HullException("face " + vertexList() + " numVerts=" + numVerts +
                                  " should be " + count);
  }

  /**
   * computeNormal runs before computeCentroid because it sets the numVerts that computeCentroid
   * divides by.
   */
  private void computePlane(double wEpsilon) {
    computeNormal(normal, wEpsilon);
    computeCentroid(centroid);
    planeOffset = normal.dot(centroid);
  }

  /**
   * A minArea of 0 never triggers the longest-edge correction, since area is a norm and never
   * negative.
   */
  public static Face createTriangle(Point v0, Point v1, Point v2) {
    return createTriangle(v0, v1, v2, 0);
  }

  public static Face createTriangle(Point v0, Point v1, Point v2,
                                    double minArea) {
    Face f = new Face();
    HalfEdge e0 = new HalfEdge(v0, f), e1 = new HalfEdge(v1, f),
        e2 = new HalfEdge(v2, f);
    // Links the three half-edges into the cycle e0, e1, e2 and back to e0; opposite links stay
    // unset here.
    e0.prev = e2;
    e0.next = e1;
    e1.prev = e0;
    e1.next = e2;
    e2.prev = e1;
    e2.next = e0;
    f.firstEdge = e0;
    f.computePlane(minArea);
    return f;
  }

  public Face() {
    normal = new Vector3();
    centroid = new Vertex();
    mark = 1;
  }

  /**
   * Steps forward along next for positive i and back along prev for negative i. On a triangle,
   * edgeAt(3) and edgeAt(-3) both return firstEdge, and edgeAt(-1) returns firstEdge.prev.
   */
  public HalfEdge edgeAt(int i) {
    HalfEdge he = firstEdge;
    while (i > 0) {
      he = he.next;
      i--;
    }
    while (i < 0) {
      he = he.prev;
      i++;
    }
    return he;
  }

  public HalfEdge getFirstEdge() {
    return firstEdge;
  }

  /**
   * Signed distance from the plane, positive on the side the unit normal points to.
   */
  public double distance(Vertex v) {
    return normal.x * v.x + normal.y * v.y + normal.z * v.z - planeOffset;
  }

  public Vertex getCentroid() {
    return centroid;
  }

  public int getNumVerts() {
    return numVerts;
  }

  /**
   * Space-separated vertex indices in ring order from firstEdge's head, for example "4 7 9";
   * starting from null avoids a leading space.
   */
  public String vertexList() {
    String u = null;
    HalfEdge he = firstEdge;
    do {
      if (u == null)
        u = "" + he.getVertex().index;
      else
        u = u + " " + he.getVertex().index;
      he = he.next;
    } while (he != firstEdge);
    return u;
  }

  /**
   * Links hedge1 to its successor hedge2. If both border the same opposite face, hedge1 is dropped
   * from this ring: a triangular opposite face is marked 3 and returned, and hedge2 is twinned
   * with the edge beyond the triangle's third side. Otherwise null is returned.
   */
  private Face connect(HalfEdge hedge1, HalfEdge hedge2) {
    Face discardedFace = null;

    if (hedge1.getOppositeFace() ==
        hedge2.getOppositeFace()) {

      Face oppositeFace = hedge2.getOppositeFace();
      HalfEdge hedgeOpposite;

      // hedge1 leaves the ring, so firstEdge must not keep pointing at it.
      if (hedge1 == firstEdge) {
        firstEdge = hedge2;
      }
      if (oppositeFace.getNumVerts() == 3) {
        hedgeOpposite = hedge2.getOpposite().prev.getOpposite();
        oppositeFace.mark = 3;
        discardedFace = oppositeFace;
      } else {
        // hedge2's old twin is spliced out of the opposite ring, so hedge1's old twin now spans
        // the merged edge and becomes hedge2's twin.
        hedgeOpposite = hedge2.getOpposite().next;

        if (oppositeFace.firstEdge == hedgeOpposite.prev)
          oppositeFace.firstEdge = hedgeOpposite;
        hedgeOpposite.prev = hedgeOpposite.prev.prev;
        hedgeOpposite.prev.next = hedgeOpposite;
      }

      hedge2.prev = hedge1.prev;
      hedge2.prev.next = hedge2;

      hedge2.opposite = hedgeOpposite;
      hedgeOpposite.opposite = hedge2;

      oppositeFace.validate();
      return discardedFace;


    } else {
      // Different opposite faces: the vertex between the edges stays and they are simply linked.
      hedge1.next = hedge2;
      hedge2.prev = hedge1;
      return null;
    }
  }

  /**
   * Requires at least 3 vertices. It then checks that each half-edge has a twin pointing back with
   * swapped endpoints, and that the twin's face exists and is not marked 3. Any failure throws
   * HullException.
   */
  void verifyHalfEdges() {
    HalfEdge he = firstEdge;
    double d;
    double distMax = 0;
    int count = 0;
    if (numVerts < 3)
      throw new HullException("degenerate face: " + vertexList());
    do {
      HalfEdge hedgeOpp = he.getOpposite();
      if (hedgeOpp == null) {
        throw new HullException("face " + vertexList() + ": " +
                                "unreflected half edge " + he.describe());
      } else if (hedgeOpp.getOpposite() != he) {
        throw new HullException("face " + vertexList() + ": " +
                                "opposite half edge " + hedgeOpp.describe() +
                                " has opposite " +
                                hedgeOpp.getOpposite().describe());
      }
      if (hedgeOpp.getVertex() != he.getStartVertex() ||
          he.getVertex() != hedgeOpp.getStartVertex())
        throw new HullException("face " + vertexList() + ": " +
                                "half edge " + he.describe() +
                                " reflected by " + hedgeOpp.describe());
      Face oppFace = hedgeOpp.face;
      if (oppFace == null) {
        throw new HullException("face " + vertexList() + ": " +
                                "no face on half edge " + hedgeOpp.describe());
      } else if (oppFace.mark == 3) {
        throw new HullException("face " + vertexList() + ": " +
                                "opposite face " + oppFace.vertexList() +
                                " not on hull");
      }
      d = Math.abs(distance(he.getVertex().position));
      if (d > distMax)
        distMax = d;
      count++;
      he = he.next;
    } while (he != firstEdge);
    if (count != numVerts)
      throw new HullException("face " + vertexList() + " numVerts=" + numVerts +
                                  " should be " + count);

  }

  /**
   * Returns how many faces were recorded in newFaces: the absorbed face first, plus one for each
   * junction where connect discards a triangle. That makes 1 to 3, so newFaces needs room for 3.
   */
  public int mergeAcross(HalfEdge edgeAcross, Face[] newFaces) {
    Face oppFace = edgeAcross.getOppositeFace();
    int numNew = 0;
    newFaces[numNew++] = oppFace;
    oppFace.mark = 3;

    HalfEdge hedgeOpp = edgeAcross.getOpposite();

    HalfEdge prev = edgeAcross.prev;
    HalfEdge next = edgeAcross.next;
    HalfEdge oppPrev = hedgeOpp.prev;
    HalfEdge oppNext = hedgeOpp.next;

    // Widens the removed run over neighbouring edges that also border oppFace, moving the opposite
    // cursors the other way because the twin rings run in opposite directions.
    while (prev.getOppositeFace() == oppFace) {
      prev = prev.prev;
      oppNext = oppNext.next;
    }
    while (next.getOppositeFace() == oppFace) {
      oppPrev = oppPrev.prev;
      next = next.next;
    }

    HalfEdge hedge;
    // Edges oppNext through oppPrev survive from oppFace's ring and now belong to this face.
    for (hedge = oppNext; hedge != oppPrev.next; hedge = hedge.next) {
      hedge.face = this;
    }

    if (edgeAcross == firstEdge) {
      firstEdge = next;
    }

    Face discardedFace;

    // Splices the surviving run between prev and next; each join may drop a vertex and a triangle
    // beyond it.
    discardedFace = connect(oppPrev, next);
    if (discardedFace != null) {
      newFaces[numNew++] = discardedFace;
    }
    discardedFace = connect(prev, oppNext);
    if (discardedFace != null) {
      newFaces[numNew++] = discardedFace;
    }

    // Recomputes the plane and vertex count after the splice, then checks every link.
    validate();

    verifyHalfEdges();
    return numNew;
  }

}
