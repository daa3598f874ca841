/*
 * Immutable pair of a Vertex and its index, both final and set only by the constructor.
 */
package ui;

/**
 * A point of the hull's input: its position and its number among the input points.
 */
class Point {
  final Vertex position;
  final int index;

  Point(Vertex position, int index) {
    this.position = position;
    this.index = index;
  }
}
