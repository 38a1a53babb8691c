package com.talrevan.ui.comments

import android.content.Intent
import android.net.Uri
import androidx.recyclerview.widget.RecyclerView
import com.talrevan.app.AppDriver
import com.talrevan.app.R
import com.talrevan.models.Mention
import com.talrevan.ui.MainActivity
import com.talrevan.ui.content.ContentFragment
import com.talrevan.ui.feed.Api
import com.talrevan.ui.feed.allFragments
import com.talrevan.ui.feed.click
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A video's comments: the list, a comment posted with a mention, a like, deleting one's own. */
@RunWith(RobolectricTestRunner::class)
class CommentsJobsTest {
    private val driver = AppDriver()

    @Test fun listPostWithAMentionLikeAndDeleteOwn() {
        val (token, otherId) = Api.user("commenter")
        val keak = Api.keak(token, "talk about it")
        Api.call("POST", "v1/comments/keaks/$keak", """{"content":"first!"}""", token)
        driver.launch()
        driver.click("onboardingStartButton")
        Api.registerApp("comment_poster")
        driver.open(Intent(driver.app, MainActivity::class.java).setData(Uri.parse("https://www.app.example/keak/$keak")))
        val main = driver.activity as MainActivity
        driver.click(main.allFragments().filterIsInstance<ContentFragment>().single().requireView(), "overlayVideoComment")
        val fragment = main.allFragments().filterIsInstance<CommentsFragment>().single()
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.comments_recyclerview)
        assertEquals(1, list.adapter!!.itemCount)
        fun stored() = Api.call("GET", "v1/comments/keaks/$keak")!!["items"].asJsonArray.map { it.asJsonObject }

        val input = fragment.requireView().findViewById<com.talrevan.ui.widgets.suggestioncommentinput.SuggestionCommentInput>(R.id.commentsInput)
        input.setText("hi @commenter")
        input.mentionArrayList.add(Mention().apply { profileId = otherId; name = "commenter"; length = 10 })
        driver.settle()
        driver.click(input, "sendCommentIcon")
        assertEquals(2, list.adapter!!.itemCount)
        assertTrue(Api.call("GET", "v1/platform/notifications", token = token)!!["items"].asJsonArray.any { it.asJsonObject["type"]?.asString == "userMentioned" })

        fun shown(id: String) = (0 until list.childCount).map { (list.getChildViewHolder(list.getChildAt(it)) as CommentViewHolderBase).comment }.single { it.id == id }
        val first = stored().single { it["content"].asString == "first!" }["id"].asString
        fragment.onLikeComment(shown(first))
        driver.settle()
        assertEquals(1, stored().single { it["id"].asString == first }["stats"].asJsonObject["likeCount"].asInt)

        fragment.onDeleteComment(com.talrevan.models.Comment().apply { id = stored().single { it["id"].asString != first }["id"].asString })
        driver.settle()
        assertEquals(listOf("first!"), stored().map { it["content"].asString })
        assertEquals(1, list.adapter!!.itemCount)
    }

    companion object {
        @BeforeClass @JvmStatic fun backend() { AppDriver.backend() }
    }
}
