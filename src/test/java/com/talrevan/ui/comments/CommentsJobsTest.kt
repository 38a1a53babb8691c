package com.talrevan.ui.comments

import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.talrevan.app.AppDriver
import com.talrevan.app.R
import com.talrevan.keakrcomponents.forms.titled.TitledFormFieldBase
import com.talrevan.ui.MainActivity
import com.talrevan.ui.content.ContentFragment
import com.talrevan.ui.feed.Api
import com.talrevan.ui.feed.allFragments
import com.talrevan.ui.feed.click
import com.talrevan.ui.widgets.suggestioncommentinput.SuggestionCommentInput
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A video's comments: the list, a comment posted with a mention picked from the suggestions, a like, deleting one's own. */
@RunWith(RobolectricTestRunner::class)
class CommentsJobsTest {
    private val driver = AppDriver()

    @Test fun listPostWithAMentionLikeAndDeleteOwn() {
        val other = "commenter" + System.nanoTime().toString(36)
        val (token, _) = Api.user(other)
        val keak = Api.keak(token, "talk about it")
        Api.call("POST", "v1/comments/keaks/$keak", """{"content":"first!"}""", token)
        val me = "poster" + System.nanoTime().toString(36)
        Api.user(me)
        driver.launch()
        repeat(2) { driver.click("onboardingNextButton") } // Start shows on the last slide
        driver.click("onboardingStartButton")
        if (driver.view<View>("onboardingReadyLayout").isShown) driver.swipe("onboardingReadyLayout", "up") // the first start's layer, when videos wait
        // signed in by e-mail from my profile tab's sheet: the app shows my profile tab
        driver.click("menuProfileIconView")
        driver.click("curtainSignInButton")
        for ((id, text) in listOf("signInEmailForm" to "$me@x.org", "signInPasswordForm" to "pw123456")) { driver.view<TitledFormFieldBase>(id).setFieldText(text); driver.settle() }
        val main = driver.click("signInPrimary") as MainActivity
        assertEquals(3, driver.view<ViewPager>("main_pager").currentItem)
        // the video's link tapped elsewhere reaches the running main screen, whose shown page opens the video
        assertTrue(driver.launch(Uri.parse("https://www.app.example/keak/$keak")) === main)
        driver.click(main.allFragments().filterIsInstance<ContentFragment>().single().requireView(), "overlayVideoComment")
        val fragment = main.allFragments().filterIsInstance<CommentsFragment>().single()
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.comments_recyclerview)
        assertEquals(1, list.adapter!!.itemCount)
        // the comment's bubble beside its author's avatar, the platform's default picture drawn
        val avatar = list.getChildAt(0).findViewById<ImageView>(R.id.avatarView)
        assertTrue(list.getChildAt(0).findViewById<View>(R.id.commentBubbleView).let { it.left >= avatar.right && it.top == avatar.top })
        assertTrue(avatar.drawable != null)
        fun stored() = Api.call("GET", "v1/comments/keaks/$keak")!!["items"].asJsonArray.map { it.asJsonObject }

        // the field with its hint at the bottom, under the comments
        val input = fragment.requireView().findViewById<SuggestionCommentInput>(R.id.commentsInput)
        assertTrue(input.top >= list.bottom)
        assertEquals(driver.app.getString(R.string.comment_input_hint), input.editText.hint.toString())

        // "@" and the start of the name, then the user picked from the suggestions
        input.editText.requestFocus()
        input.editText.append("hi @" + other.dropLast(3))
        driver.settle()
        val suggestions = fragment.requireView().findViewById<RecyclerView>(R.id.widget_suggestions_recycler_view)
        driver.click((0 until suggestions.childCount).map { suggestions.getChildAt(it) }.single { it.findViewById<TextView>(R.id.usernameTextView).text == other })
        driver.click(input, "sendCommentIcon")
        assertEquals(2, list.adapter!!.itemCount)
        assertEquals("hi @$other", stored().single { it["content"].asString != "first!" }["content"].asString.trim())
        assertTrue(Api.call("GET", "v1/platform/notifications", token = token)!!["items"].asJsonArray.any { it.asJsonObject["type"]?.asString == "userMentioned" })

        fun row(text: String): View = (0 until list.childCount).map { list.getChildAt(it) }
            .single { it.findViewById<TextView>(R.id.commentContentText).text.toString().trim() == text }
        val first = stored().single { it["content"].asString == "first!" }["id"].asString
        driver.click(row("first!"), "likeAction")
        assertEquals(1, stored().single { it["id"].asString == first }["stats"].asJsonObject["likeCount"].asInt)

        // one's own comment: its menu's delete, confirmed
        driver.click(row("hi @$other"), "commentBubbleView")
        driver.clickText(driver.app.getString(R.string.common_delete))
        driver.clickText(driver.app.getString(R.string.common_yes))
        assertEquals(listOf("first!"), stored().map { it["content"].asString })
        assertEquals(1, list.adapter!!.itemCount)
    }

    companion object {
        @BeforeClass @JvmStatic fun backend() { AppDriver.backend() }
    }
}
