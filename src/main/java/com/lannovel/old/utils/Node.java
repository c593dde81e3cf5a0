package com.lannovel.old.utils;

/** An element of a CircLinkedList: its data and the element after it. */
public class Node<T> {

    private final T data;
    public Node<T> next;

    public Node(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }
}
