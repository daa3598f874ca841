/*
 * Tests for the hull Face. One case checks a single triangle's normal, area, centroid and plane
 * distance. The other builds a closed square pyramid, pairs its half-edges by hand and merges the
 * two base triangles across their shared diagonal.
 */
package ui;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;

import org.junit.jupiter.api.Test;

class FaceTest {
  static Point p(int index, double x, double y, double z) {
    return new Point(new Vertex(x, y, z), index);
  }

  @Test
  void triangle() {
    Face f = Face.createTriangle(p(0, 0, 0, 0), p(1, 1, 0, 0), p(2, 0, 1, 0));
    Vector3 n = new Vector3();
    f.computeNormal(n);
    assertArrayEquals(new double[] { 0, 0, 1 }, new double[] { n.x, n.y, n.z }, 1e-12);
    // For legs of length 1, area is the cross-product length 1, which is twice the triangle's
    // geometric area of 0.5.
    assertEquals(1, f.area, 1e-12);
    Vertex c = f.getCentroid();
    assertArrayEquals(new double[] { 1 / 3.0, 1 / 3.0, 0 }, new double[] { c.x, c.y, c.z }, 1e-12);
    assertEquals(2, f.distance(new Vertex(0, 0, 2)), 1e-12);
    // A lone triangle's half-edges have no opposite edges, so verification throws.
    assertThrows(HullException.class, f::verifyHalfEdges);
  }

  @Test
  void mergeAcrossTheBaseDiagonalOfAPyramid() {
    Point v0 = p(0, 0, 0, 0), v1 = p(1, 1, 0, 0), v2 = p(2, 1, 1, 0), v3 = p(3, 0, 1, 0), top = p(4, .5, .5, 1);
    // Wound v0, v2, v1 so that (v2−v0)×(v1−v0) = (0, 0, −1) points down, out of the pyramid, like
    // the side faces whose normals point outward.
    Face base = Face.createTriangle(v0, v2, v1);
    Face[] faces = { base, Face.createTriangle(v0, v3, v2), Face.createTriangle(v0, v1, top),
        Face.createTriangle(v1, v2, top), Face.createTriangle(v2, v3, top), Face.createTriangle(v3, v0, top) };
    ArrayList edges = new ArrayList();
    for (Face f : faces)
      for (int i = 0; i < 3; i++)
        edges.add(f.edgeAt(i));
    // Links every half-edge to the one running the other way between the same two vertices. The
    // six faces close the surface, so all 18 edges find an opposite.
    for (Object a : edges)
      for (Object b : edges) {
        HalfEdge e = (HalfEdge) a, o = (HalfEdge) b;
        if (e.getVertex() == o.getStartVertex() && e.getStartVertex() == o.getVertex())
          e.link(o);
      }
    Face[] removed = new Face[3];
    // Edge 1 of base is the v0–v2 diagonal shared with faces[1]. The merge removes that one face
    // and leaves base as the four-vertex square, whose half-edges now verify.
    assertEquals(1, base.mergeAcross(base.edgeAt(1), removed));
    assertSame(faces[1], removed[0]);
    assertEquals(4, base.getNumVerts());
    base.verifyHalfEdges();
  }
}
