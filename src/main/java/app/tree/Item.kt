/*
 * Base for tree nodes that carry an enabled flag, on by default.
 */
package app.tree

abstract class Item : Node() {
    var isEnabled: Boolean = true
}
