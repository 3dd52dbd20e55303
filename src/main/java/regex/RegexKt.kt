/*
 * Reads a named group from a MatchGroupCollection, throwing when names are unsupported.
 */
package regex

@SinceKotlin("1.2")
fun MatchGroupCollection.getNamedGroup(name: String): MatchGroup? {
    val groups = this as? MatchNamedGroupCollection
        ?: throw UnsupportedOperationException("Retrieving groups by name is not supported on this platform.")
    return groups[name]
}
