/*
 * Nodes form singly linked lists. addNode appends a node and any chain behind it in one step
 * through the head's last pointer, and printAll prints a node and every node after it.
 */
package drarario;

import java.io.BufferedWriter;

/**
 * Uzel.
 */
public abstract class Node {
    protected Node next = null;
    private Node last = this;

    public final void addNode(Node node) {
	last.next = node;
	last = node.last;
    }

    protected final void printAll(BufferedWriter out) {
	print(out);
	if (next != null) {
	    next.printAll(out);
	}
    }

    protected abstract void print(BufferedWriter out);
}
