/*
 * Singly linked node holding an int value, a CodeLabel payload and the next node.
 */
package com.drasavo.endcycle;

public class ListNode{
    public int value;
    public CodeLabel payload;
    public ListNode next;
}
