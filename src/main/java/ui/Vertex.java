/*
 * A Vector3 that Face uses for vertex positions and centroids; one constructor sets coordinates.
 */
package ui;

public class Vertex extends Vector3 {
  public Vertex() {
  }

  public Vertex(double x, double y, double z) {
    super();
    set(x, y, z);
  }

}
