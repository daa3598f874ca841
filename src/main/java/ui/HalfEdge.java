package ui;

/**
 * Directed edge in a face ring; getStartVertex is the vertex of prev and is null until prev is set.
 */
class HalfEdge {
  Point vertex;
  Face face;
  HalfEdge next;
  HalfEdge prev;

  HalfEdge opposite;

  public HalfEdge(Point v, Face f) {
    vertex = v;
    face = f;
  }

  public HalfEdge() {
  }

  public HalfEdge getNext() {
    return next;
  }

  /**
   * Prints "?-" for the missing vertex when prev is unset.
   */
  public String describe() {
    if (getStartVertex() != null) {
      return "" + getStartVertex().index + "-" + getVertex().index;
    } else {
      return "?-" + getVertex().index;
    }
  }

  public Face getFace() {
    return face;
  }

  public HalfEdge getOpposite() {
    return opposite;
  }

  /**
   * Sets both directions so the pair stays mutual, which verifyHalfEdges requires.
   */
  public void link(HalfEdge he) {
    opposite = he;
    he.opposite = this;
  }

  public Point getVertex() {
    return vertex;
  }

  public Point getStartVertex() {
    return prev != null ? prev.vertex : null;
  }

  public Face getOppositeFace() {
    return opposite != null ? opposite.face : null;
  }

  // squared distance between the two end points, or -1 without a previous edge
  public double lengthSquared() {
    if (getStartVertex() != null)
      return getVertex().position.distanceSquared(getStartVertex().position);
    else
      return -1;
  }
}
