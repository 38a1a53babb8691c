/*
 * Shows each popup dialog fragment in a Robolectric activity, reads the texts in its view tree,
 * and taps its buttons through AppDriver while every listener callback appends a name to clicks.
 * The show helper commits the dialog and drains the main looper so that the view exists. The gone
 * helper drains the looper again, then checks that both the fragment tag and the dialog are
 * cleared. Each test compares the recorded callbacks as an ordered list; the feedback test instead
 * advances the looper clock and waits for the popup to close by itself.
 */
package com.talrevan.keakrcomponents

import android.app.Application
import android.os.Looper
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.graphics.ColorUtils
import androidx.core.view.children
import androidx.fragment.app.DialogFragment
import com.talrevan.app.AppDriver
import com.talrevan.keakrcomponents.dialog.BasePopup
import com.talrevan.keakrcomponents.dialog.PopupClickListener
import com.talrevan.keakrcomponents.dialog.PopupCreate
import com.talrevan.keakrcomponents.dialog.PopupDismissListener
import com.talrevan.keakrcomponents.dialog.PopupFeedback
import com.talrevan.keakrcomponents.dialog.PopupOneButton
import com.talrevan.keakrcomponents.dialog.PopupTwoButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** The popups show their title, text and buttons, and report the clicks (and the feedback popup its end) to their listener. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PopupsTest {
    private val driver = AppDriver()
    /**
     * The theme is set before setup() creates the activity, so views inflated later resolve
     * AppTheme's attributes; the built activity is then appended to driver.activities.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also {
        it.get().setTheme(com.talrevan.app.R.style.AppTheme)
    }.setup().get().also { driver.activities += it }
    /**
     * Each listener callback appends a name here, so a test can compare both which events fired
     * and their order.
     */
    private val clicks = mutableListOf<String>()

    private fun show(popup: BasePopup): View {
        popup.show(activity.supportFragmentManager, "popup")
        // show() only commits a fragment transaction; idling the main looper runs it, so
        // requireView() below finds a view instead of throwing.
        shadowOf(Looper.getMainLooper()).idle()
        return popup.requireView()
    }

    /**
     * Walks the tree depth first and collects each TextView's text; any view that is neither a
     * TextView nor a ViewGroup adds nothing.
     */
    private fun texts(v: View): List<String> =
        if (v is TextView) listOf(v.text.toString()) else (v as? android.view.ViewGroup)?.children?.flatMap { texts(it) }?.toList() ?: emptyList()

    /** The contrast of [words] on the popup's own background (4.5 and more reads as normal text should). */
    private fun contrast(view: View, words: TextView): Double = ColorUtils.calculateContrast(words.currentTextColor,
        (view.requireViewById<android.view.ViewGroup>(R.id.talrevanPopupHolder).getChildAt(0).background as GradientDrawable).color!!.defaultColor)

    private fun gone(popup: DialogFragment): Boolean {
        shadowOf(Looper.getMainLooper()).idle()
        // A popup counts as gone only when the tag "popup" no longer resolves and its dialog is
        // null. Idling first lets a pending dismissal finish before either is checked.
        return activity.supportFragmentManager.findFragmentByTag("popup") == null && popup.dialog == null
    }

    @Test
    fun oneButtonShowsItsTextsAndReportsTheClick() {
        val popup = PopupOneButton.newInstance(0, "Title", "Body text", "OK")
        popup.setOnClickListener(object : PopupClickListener {
            override fun onPositiveClicked() { clicks += "positive" }
        })
        val view = show(popup)
        // containsAll only checks presence, not order or position, of the title, body and button
        // label.
        assertTrue(texts(view).containsAll(listOf("Title", "Body text", "OK")))
        assertTrue(contrast(view, view.requireViewById(R.id.bodyPopupOneBtn)) >= 4.5)

        // A single tap is expected both to report the positive click and to dismiss the popup.
        driver.click(view.requireViewById<View>(R.id.buttonPopupOneBtn))
        assertEquals(listOf("positive"), clicks)
        assertTrue(gone(popup))
    }

    @Test
    fun twoButtonStaysWhenTheNegativeClickIsRefusedAndReportsThePositiveOne() {
        val popup = PopupTwoButton.newInstance(R.drawable.styleguide_icon_24_px_misc_info_default, "Delete?", "It cannot be undone", "Delete", "Cancel")
        popup.setOnClickListener(object : PopupClickListener {
            override fun onPositiveClicked() { clicks += "positive" }
            // Returns false, and the test expects the popup to stay open after this click while
            // the call is still recorded.
            override fun onNegativeClicked(): Boolean { clicks += "negative"; return false }
        })
        val view = show(popup)
        assertTrue(texts(view).containsAll(listOf("Delete?", "It cannot be undone", "Delete", "Cancel")))
        // the picture under the text, then the two buttons, as the one-button popup lays them
        val (body, icon, positive, negative) = listOf(R.id.bodyPopupTwoButton, R.id.iconPopupTwoButton, R.id.buttonPopupTwoButton,
            R.id.inactiveButtonPopupTwoButton).map { view.requireViewById<View>(it) }
        // icon.height > 0 makes sure the icon actually takes space; the other comparisons require
        // the vertical order body, icon, positive button, negative button, without overlap.
        assertTrue(icon.height > 0 && body.bottom <= icon.top && icon.bottom <= positive.top && positive.bottom <= negative.top)
        assertTrue(contrast(view, view.requireViewById(R.id.bodyPopupTwoButton)) >= 4.5)
        // The negative button's label is the buttonTextView nested inside
        // inactiveButtonPopupTwoButton, measured against the same popup background.
        assertTrue(contrast(view, view.requireViewById<View>(R.id.inactiveButtonPopupTwoButton).requireViewById(R.id.buttonTextView)) >= 4.5)

        driver.click(view.requireViewById<View>(R.id.inactiveButtonPopupTwoButton))
        assertFalse(gone(popup))
        driver.click(view.requireViewById<View>(R.id.buttonPopupTwoButton))
        // Both callbacks are recorded in tap order, but only the positive tap is expected to close
        // the popup.
        assertEquals(listOf("negative", "positive"), clicks)
        assertTrue(gone(popup))
    }

    @Test
    fun createReportsThePositiveClickToATwoButtonListener() {
        val popup = PopupCreate.newInstance(0, "New playlist", "", "Name", "My playlist", "OK", "Cancel")
        // PopupCreate takes BasePopup.OnClickListener, with onPositiveClick/onNegativeClick
        // instead of the PopupClickListener callbacks.
        popup.setOnClickListener(object : BasePopup.OnClickListener {
            override fun onPositiveClick() { clicks += "positive" }
            override fun onNegativeClick() { clicks += "negative" }
        })
        // Tapping activeButtonPopupCreate must report only the positive callback and then dismiss
        // the popup.
        driver.click(show(popup).requireViewById<View>(R.id.activeButtonPopupCreate))
        assertEquals(listOf("positive"), clicks)
        assertTrue(gone(popup))
    }

    @Test
    fun feedbackShowsItsTextThenClosesAndTellsItsListener() {
        // PopupFeedback.show commits through the given fragment manager itself, so the test looks
        // the popup up afterwards instead of keeping a reference.
        PopupFeedback.show(0, "Saved", activity.supportFragmentManager, object : PopupDismissListener {
            override fun onDismiss() { clicks += "dismissed" }
        })
        // The commit runs at once without idling the looper, so queued looper tasks, such as a
        // delayed close, have not run when the text and the empty clicks list are checked.
        activity.supportFragmentManager.executePendingTransactions()
        // single() fails the test if any fragment other than the feedback popup is present.
        val popup = activity.supportFragmentManager.fragments.single() as PopupFeedback
        assertTrue(texts(popup.requireView()).contains("Saved"))
        assertTrue(clicks.isEmpty())

        // Advancing the paused main looper by 3 seconds runs whatever the popup scheduled within
        // that time. The listener is then expected to have fired once and the dialog to be
        // released.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(listOf("dismissed"), clicks)
        assertNull(popup.dialog)
    }
}
