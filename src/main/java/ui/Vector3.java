/*
 * Mutable vector: set, setZero, add, scale and normalize change this object in place, while dot,
 * norm and distanceSquared only read.
 */
package ui;

/**
 * A vector of three real coordinates.
 */
public class Vector3 {
  public double x, y, z;

  public void set(double x, double y, double z) {
    this.x = x;
    this.y = y;
    this.z = z;
  }

  public void setZero() {
    set(0, 0, 0);
  }

  public void add(Vector3 v) {
    set(x + v.x, y + v.y, z + v.z);
  }

  public void scale(double s) {
    set(x * s, y * s, z * s);
  }

  public double norm() {
    return Math.sqrt(dot(this));
  }

  public void normalize() {
    // A zero vector has norm 0, so 1 / 0 is infinity and the coordinates become NaN.
    scale(1 / norm());
  }

  public double dot(Vector3 v) {
    return x * v.x + y * v.y + z * v.z;
  }

  /**
   * No square root, so this suits comparing distances; e.g. (0, 0, 0) to (1, 2, 2) gives 9.
   */
  public double distanceSquared(Vector3 v) {
    double dx = x - v.x, dy = y - v.y, dz = z - v.z;
    return dx * dx + dy * dy + dz * dz;
  }
}
