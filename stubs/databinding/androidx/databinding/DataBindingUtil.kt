// Stand-in for androidx.databinding's DataBindingUtil, whose runtime is not served: it sets the
// screen's layout and builds the binding class that data binding names after the layout
// (<app package>.databinding.<LayoutNameInCamelCase>Binding) from the layout's root view.
package androidx.databinding

import android.app.Activity
import android.view.View
import android.view.ViewGroup

/**
 * Builds the binding by reflection from the content root, not through the library's generated
 * mapper.
 */
object DataBindingUtil {
    @JvmStatic
    fun <T> setContentView(activity: Activity, layoutId: Int): T {
        activity.setContentView(layoutId)
        val root = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
        val name = activity.resources.getResourceEntryName(layoutId).split('_')
            .joinToString("") { it.replaceFirstChar(Char::uppercaseChar) }
        @Suppress("UNCHECKED_CAST")
        return Class.forName("${activity.packageName}.databinding.${name}Binding")
            .getConstructor(View::class.java).newInstance(root) as T
    }
}
