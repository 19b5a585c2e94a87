package feature

/**
 * Callbacks about one feature, named by its id: selected, dismissed, updated or failed, and
 * whether the feature is on at all.
 */
interface FeatureListener {
    fun onSelect(featureId: String)

    fun onDismiss(featureId: String)

    fun onUpdate(featureId: String)

    fun isEnabled(): Boolean

    fun onError(featureId: String)
}
