// Stand-in for Realm's list and sort order (Realm's native store can't load on a JVM): an in-memory list.
package io.realm

enum class Sort { ASCENDING, DESCENDING }

class RealmList<E> : ArrayList<E>() {
    /** The elements ordered by the named field, nulls first. */
    fun sort(fieldName: String, sortOrder: Sort): List<E> {
        val byField = compareBy<E> { element ->
            val field = element!!::class.java.getDeclaredField(fieldName)
            field.isAccessible = true
            field.get(element) as Comparable<*>?
        }
        return sortedWith(if (sortOrder == Sort.ASCENDING) byField else byField.reversed())
    }
}
