/*
 * Abstract tree node whose subclasses supply a child list, which may be null.
 */
package app.tree

abstract class Node {
    abstract val children: List<Node>?
}
