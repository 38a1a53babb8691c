package com.talrevan.keakrcomponents

import android.app.Application
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import com.talrevan.keakrcomponents.buttons.TalrevanToggleRightText
import com.talrevan.keakrcomponents.buttons.circle.TalrevanLargeCircleButton
import com.talrevan.keakrcomponents.buttons.large.TalrevanLargePrimaryButton
import com.talrevan.keakrcomponents.cell.TalrevanCellBeatDefault
import com.talrevan.keakrcomponents.icons.TalrevanIconThreeStateView
import com.talrevan.keakrcomponents.icons.TalrevanIconTwoStateView
import com.talrevan.keakrcomponents.popups.TalrevanPopupToggle
import com.talrevan.keakrcomponents.textviews.TalrevanSmartTextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File
import java.lang.reflect.Modifier

/** Every component view of the package builds from XML attributes: it inflates its layout and reads its styleable. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ComponentsInflateTest {
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), com.talrevan.app.R.style.AppTheme)

    @Test
    fun everyComponentInflatesAndReadsItsAttributes() {
        val root = File(javaClass.classLoader!!.getResource("com/talrevan/keakrcomponents/VerticalSeekBar.class")!!.toURI()).parentFile
        val failures = mutableListOf<String>()
        var n = 0
        root.walk().filter { it.isFile && it.name.endsWith(".class") && !it.path.contains("/databinding/") }.forEach { f ->
            val c = Class.forName("com.talrevan.keakrcomponents." + f.relativeTo(root).path.removeSuffix(".class").replace('/', '.'))
            if (!View::class.java.isAssignableFrom(c) || Modifier.isAbstract(c.modifiers) || !Modifier.isPublic(c.modifiers)) return@forEach
            val ctor = c.constructors.firstOrNull { it.parameterTypes.contentEquals(arrayOf(Context::class.java, AttributeSet::class.java)) } ?: return@forEach
            n++
            try {
                // Icon views need their icons from XML, as every layout gives them.
                ctor.newInstance(context, Robolectric.buildAttributeSet().addAttribute(R.attr.iconDefault, ICON)
                        .addAttribute(R.attr.iconActive, ICON).addAttribute(R.attr.iconInactive, ICON).build())
            } catch (e: Throwable) {
                var t: Throwable = e
                while (t.cause != null && t.cause !== t) t = t.cause!!
                failures += "${c.simpleName}: $t @ ${t.stackTrace.take(6).joinToString(" < ")}"
            }
        }
        assertTrue("$n components, failing:\n" + failures.joinToString("\n"), n > 100 && failures.isEmpty())

        val button = TalrevanLargePrimaryButton(context, Robolectric.buildAttributeSet().addAttribute(R.attr.text, "Go").build())
        assertEquals("Go", button.text)
        val icon = TalrevanIconTwoStateView(context, Robolectric.buildAttributeSet().addAttribute(R.attr.stateTwo, "inactive").build())
        assertEquals(TalrevanIconTwoStateView.State.INACTIVE, icon.state)
        // a circle button takes a finger (48dp each way), whatever its icon
        val circle = TalrevanLargeCircleButton(context).apply { measure(0, 0) }
        assertTrue(minOf(circle.measuredWidth, circle.measuredHeight) >= 48 * context.resources.displayMetrics.density)
        // a toggle keeps its switch, and shows its label in the colour its layout asks for
        val toggle = TalrevanToggleRightText(context, Robolectric.buildAttributeSet().addAttribute(R.attr.textColor, "brand").build())
        assertEquals(View.VISIBLE, toggle.findViewById<View>(R.id.switchToggleRightText).visibility)
        assertEquals(context.getColor(R.color.green), toggle.findViewById<TextView>(R.id.paragraphToggleRightText).currentTextColor)
        // a beat cell reused for a public beat shows its stream count again
        val cell = TalrevanCellBeatDefault(context)
        fun beat(notPublic: String?) = TalrevanCellBeatDefault.BeatData("Beat", "Maker", "12", emptyList(), false, "3", null, notPublic, null)
        cell.load(beat("Not public yet"))
        cell.load(beat(null))
        assertEquals(View.VISIBLE, cell.findViewById<View>(R.id.beatStreamCount).visibility)
        // a toggle popup starts switched on when its layout asks so
        assertTrue(TalrevanPopupToggle(context, Robolectric.buildAttributeSet().addAttribute(R.attr.isChecked, "true").build()).isToggleOn())
        // a three-state icon keeps its image in a state given no icon of its own
        val three = TalrevanIconThreeStateView(context, Robolectric.buildAttributeSet().addAttribute(R.attr.iconDefault, ICON).build())
        three.state = TalrevanIconThreeStateView.State.ACTIVE
        assertNotNull(three.drawable)
        // a smart text view is cleared with null text, as any text view is
        val smart = TalrevanSmartTextView(context).apply { text = "#tag"; text = null }
        assertEquals("", smart.text.toString())
    }

    private companion object {
        const val ICON = "@drawable/action_text_background"
    }
}
