/*
 * Marks a type that can report the node that owns it, possibly null.
 */
package app.tree

interface Owned {
    val owner: Node?
}
