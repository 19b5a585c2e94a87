/*
 * Stand-in for androidx.core.view.indices (ViewGroup.indices of androidx.core:core-ktx 1.9 and
 * later). core-ktx 1.9 needs androidx.core 1.9, whose resources (android:lStar) do not link against
 * the API 29 framework resources this build has, so the build keeps core-ktx 1.6.0, which lacks it.
 */
@file:JvmName("ViewGroupIndicesKt")

package androidx.core.view

import android.view.ViewGroup

/** The range of the child indices of this view group, 0 until childCount. */
val ViewGroup.indices: IntRange
    get() = 0 until childCount
