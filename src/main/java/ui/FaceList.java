/*
 * Singly linked queue of faces threaded through Face.next; add appends at the tail.
 */
package ui;

class FaceList {
  private Face head, tail;

  public void clear() {
    tail = null;
    head = null;
  }

  public void add(Face vt) {
    if (head == null) {
      head = vt;
    } else {
      tail.next = vt;
    }
    vt.next = null;
    tail = vt;
  }

  public Face getFirst() {
    return head;
  }

}
