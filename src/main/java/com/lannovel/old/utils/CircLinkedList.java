package com.lannovel.old.utils;

/**
 * A ring of elements: the last one links back to head. getNext hands the elements out in turn,
 * starting from head and going round again after the last.
 */
public class CircLinkedList<T> {

    public Node<T> head;
    public int numItems;

    private Node<T> tail;
    private Node<T> cursor;

    /** Adds the element after the last one. */
    public synchronized void addLast(T data) {
        Node<T> node = new Node<>(data);
        if (head == null) {
            head = node;
        } else {
            tail.next = node;
        }
        tail = node;
        tail.next = head;
        numItems++;
    }

    /** The next element in turn, or null while the ring is empty. */
    public synchronized T getNext() {
        if (head == null) {
            return null;
        }
        cursor = cursor == null ? head : cursor.next;
        return cursor.getData();
    }
}
