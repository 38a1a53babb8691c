/*
 * Robolectric tests that drive the app's playlist and album screens and check each result against
 * the backend's JSON over HTTP. Each test signs up a fresh account through Jobs, seeds playlists,
 * albums or beats with that account's token, then moves through the UI by view id or visible text.
 * Afterwards it reads the stored state back from the backend, and sometimes also checks what the
 * screen shows. The two private helpers shorten the navigation that several tests repeat: opening
 * one of my playlists from the profile, and opening that playlist's overflow menu. The companion's
 * BeforeClass hook starts the backend once, before the first test of the class.
 */
package com.talrevan.ui.playlist

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.talrevan.app.AppDriver
import com.talrevan.app.R
import com.talrevan.keakrcomponents.forms.titled.TitledFormFieldBase
import com.talrevan.ui.album.create_album.CreateAlbumActivity
import com.talrevan.ui.arena.search.global.ArenaGlobalSearchFragment
import com.talrevan.ui.genre.GenreListFragment
import com.talrevan.ui.playlist.content.edit.EditPlaylistActivity
import com.talrevan.ui.playlist.content.modify_order.PlaylistContentModifyOrderActivity
import com.talrevan.ui.playlist.content.video.PlaylistContentFragment
import com.talrevan.ui.playlist.list.AddContentToPlaylistFragment
import com.talrevan.ui.playlist.list.PlaylistsGridFragment
import com.talrevan.ui.profile.Jobs
import com.talrevan.ui.profile.MyProfileFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Playlists and albums: the list, create, add and remove content, reorder, edit with a cover picked from files, delete. */
@RunWith(RobolectricTestRunner::class)
class PlaylistJobsTest {
    /**
     * JUnit builds a new instance for each test method, so each test gets its own driver and
     * helper.
     */
    private val driver = AppDriver()
    private val j = Jobs(driver)

    /**
     * Returns the titles in the items array of the v3 list for the signed-in account, so creation
     * and deletion are checked on the server rather than only on screen.
     */
    private fun titles() = j.call("GET", "v3/playlists", j.myToken())["items"].asJsonArray.map { it.asJsonObject["title"].asString }

    /** My profile's playlists (or albums) section, then the one titled [title]. */
    private fun openMine(title: String, albums: Boolean = false): PlaylistContentFragment {
        driver.click("menuProfileIconView")
        j.tap(j.view(j.frag<MyProfileFragment>(), if (albums) R.id.profile_album_recycler_view else R.id.profile_playlist_recycler_view), title)
        // The tap must have opened the content screen; frag() takes the last added
        // PlaylistContentFragment and throws NoSuchElementException if none is added.
        return j.frag()
    }

    private fun more(f: PlaylistContentFragment) {
        // The overflow menu is the right icon inside the content screen's navigation bar; callers
        // then tap one of the dialog's entries by its string resource.
        driver.click(j.view<View>(f, R.id.navigationBar).findViewById<View>(R.id.rightIconView))
    }

    @Test fun myPlaylistsAllShowInTheList() {
        j.signUp()
        // The profile offers "see all" from three playlists on.
        for (t in listOf("Mix one", "Mix two", "Mix three")) j.playlist(j.myToken(), t)
        driver.click("menuProfileIconView")
        j.seeAll(j.frag<MyProfileFragment>(), R.id.tv_label_my_playlist_profile)
        val grid = j.frag<PlaylistsGridFragment>()
        assertTrue(listOf("Mix one", "Mix two", "Mix three").all { j.shows(grid, it) })
    }

    @Test fun createAPlaylistFromTheList() {
        j.signUp()
        for (t in listOf("Old one", "Old two", "Old three")) j.playlist(j.myToken(), t)
        driver.click("menuProfileIconView")
        j.seeAll(j.frag<MyProfileFragment>(), R.id.tv_label_my_playlist_profile)
        // In the playlists grid, the navigation bar's right icon starts creation through a dialog;
        // typeInDialog fills the first EditText it finds in that dialog.
        driver.click(j.view<View>(j.frag<PlaylistsGridFragment>(), R.id.navigationBar).findViewById<View>(R.id.rightIconView))
        j.typeInDialog("Gym")
        j.tap(j.string(R.string.commun_ok))
        // The title is checked on both the server and the grid, so the grid must have refreshed
        // after OK.
        assertTrue("Gym" in titles())
        assertTrue(j.shows(j.frag<PlaylistsGridFragment>(), "Gym"))
    }

    @Test fun createAnAlbumWithACoverPickedFromFiles() {
        j.signUp()
        for (t in listOf("Old one", "Old two", "Old three")) j.playlist(j.myToken(), t, album = true)
        driver.click("menuProfileIconView")
        j.seeAll(j.frag<MyProfileFragment>(), R.id.tv_label_my_album_profile)
        // The click's result is cast to CreateAlbumActivity, so in the albums grid the same right
        // icon opens a creation screen instead of a dialog.
        val create = driver.click(j.view<View>(j.frag<PlaylistsGridFragment>(), R.id.navigationBar).findViewById<View>(R.id.rightIconView)) as CreateAlbumActivity
        driver.click("cover_background")
        // pickImage asserts that the last request was ACTION_GET_CONTENT, so tapping the cover
        // must already have launched the picker.
        j.pickImage()
        create.findViewById<TitledFormFieldBase>(R.id.title_edit_text).fieldEditText.setText("Debut")
        create.findViewById<TitledFormFieldBase>(R.id.year_edit_text).fieldEditText.setText("2024")
        driver.click("genres_edit_text")
        j.tap(j.frag<GenreListFragment>().requireView(), "Trap")
        driver.click("publish_button")
        // single{} throws when no playlist, or more than one, is titled Debut, so a duplicate
        // publish also fails here.
        val album = j.call("GET", "v3/playlists", j.myToken())["items"].asJsonArray.map { it.asJsonObject }.single { it["title"].asString == "Debut" }
        assertTrue(album["album"].asBoolean && album.has("customThumbnailUrl"))
        // Only the year prefix of releaseDate is compared.
        assertTrue(album["releaseDate"].asString.startsWith("2024") && album["genres"].toString().contains("\"g2\"")) // Trap
    }

    @Test fun addTheirBeatToMyPlaylist() {
        j.signUp()
        // The playlist has type beats; the picker below finds it by its title.
        val mine = j.playlist(j.myToken(), "Keepers", "beats")
        val title = j.name("hot")
        // The beat belongs to another user, and its title carries the name() suffix, so the search
        // can tell it apart from beats left by earlier tests.
        j.beat(j.user(j.name("maker")).second, title)
        // the arena's search finds it; its row's menu adds it to a playlist
        driver.click("menuSearchIconView")
        driver.click("searchEditText")
        driver.type("searchEditText", title)
        driver.enter("searchEditText")
        // Only the first row laid out is checked, so the search must rank this beat first.
        val row = j.view<RecyclerView>(j.frag<ArenaGlobalSearchFragment>(), R.id.beatSectionRecyclerView).getChildAt(0)
        assertTrue(j.texts(row).contains(title))
        driver.click(row.findViewById<View>(R.id.beatMoreIcon))
        driver.clickText(j.string(R.string.common_add_to_playlist))
        j.tap(j.frag<AddContentToPlaylistFragment>().requireView(), "Keepers")
        // The count is read on the server: exactly one element after the add.
        assertEquals(1, j.elements(j.myToken(), mine).size())
    }

    @Test fun removeAnElementFromMyPlaylist() {
        j.signUp()
        val mine = j.playlist(j.myToken(), "Cleanup", "beats")
        val (_, token) = j.user(j.name("maker"))
        j.addToPlaylist(j.myToken(), mine, "beat", j.beat(token, "Old beat"))
        // The element is added over HTTP before the screen opens, so the list should show it when
        // first loaded.
        val list = j.view<RecyclerView>(openMine("Cleanup"), R.id.playlistContentRecyclerView)
        driver.click(list.getChildAt(0).findViewById<View>(R.id.beatMoreIcon))
        // The delete entry is in the dialog opened by the row's more icon; afterwards the server
        // must list no elements.
        j.tap(j.string(R.string.playlist_beat_menu_delete))
        assertEquals(0, j.elements(j.myToken(), mine).size())
    }

    @Test fun reorderMyAlbum() {
        j.signUp()
        val album = j.playlist(j.myToken(), "First album", album = true)
        // Two single tracks of my own, added in the order 0 then 1; the drag below should swap
        // them.
        val beats = (1..2).map { j.beat(j.myToken(), "Song $it", single = true) }
        for (b in beats) j.addToPlaylist(j.myToken(), album, "beat", b)
        val content = openMine("First album", albums = true)
        more(content)
        j.tap(j.string(R.string.playlist_modify_content_order))
        val order = driver.activity as PlaylistContentModifyOrderActivity
        val list = order.findViewById<RecyclerView>(R.id.playlistContentRecyclerView)
        // the first song's handle, dragged down past the second (onto the list's empty middle: a drag of just one row moves nothing)
        driver.drag(list.getChildAt(0).findViewById(R.id.beatMoreIcon), list)
        // linkButton saves the new order, which is then read back from the server.
        driver.click("linkButton")
        val ids = j.elements(j.myToken(), album).map { it.asJsonObject.toString() }
        // Each element's whole JSON string is searched for a beat id, so the check does not depend
        // on which field holds the id.
        assertTrue(ids[0].contains(beats[1]) && ids[1].contains(beats[0]))
    }

    @Test fun editTheTitleAndPickACoverFromFiles() {
        j.signUp()
        val mine = j.playlist(j.myToken(), "Draft")
        val content = openMine("Draft")
        more(content)
        j.tap(j.string(R.string.playlist_action_edit))
        val edit = driver.activity as EditPlaylistActivity
        // The title is set through fieldText; the next step taps the thumbnail of content, so
        // saving must return to that screen.
        edit.findViewById<TitledFormFieldBase>(R.id.edit_title).fieldText = "Final"
        driver.click("linkButton")
        driver.click(j.view<View>(content, R.id.playlistThumbnail))
        j.tap(j.string(R.string.profile_edit_menu_choose_galley))
        j.pickImage()
        // The playlist is read by id through v1; both the new title and a custom thumbnail must be
        // stored, and the content screen that is still open must show the title.
        val stored = j.call("GET", "v1/playlists/$mine", j.myToken())
        assertEquals("Final", stored["title"].asString)
        assertTrue(stored.has("customThumbnailUrl"))
        assertTrue(j.shows(content, "Final"))
    }

    @Test fun deleteMyPlaylist() {
        j.signUp()
        j.playlist(j.myToken(), "Trash me")
        val content = openMine("Trash me")
        more(content)
        j.tap(j.string(R.string.common_delete))
        // Delete asks for confirmation in a second dialog; yes must remove the playlist from the
        // server's list.
        j.tap(j.string(R.string.common_yes))
        assertFalse("Trash me" in titles())
    }

    @Test fun renamingAnAlbumKeepsItsDescription() {
        j.signUp()
        val album = j.playlist(j.myToken(), "Demo", album = true)
        // The description is set over HTTP only, so the edit screen must carry it through a save
        // that changes just the title.
        j.call("PUT", "v2/playlists/$album", j.myToken(), j.json("""{"description":"Liner notes"}"""))
        val content = openMine("Demo", albums = true)
        more(content)
        j.tap(j.string(R.string.playlist_action_edit))
        (driver.activity as EditPlaylistActivity).findViewById<TitledFormFieldBase>(R.id.edit_title).fieldText = "Debut"
        driver.click("linkButton")
        val stored = j.call("GET", "v1/playlists/$album", j.myToken())
        assertEquals("Debut", stored["title"].asString)
        assertEquals("Liner notes", stored["description"].asString)
    }

    companion object {
        /**
         * Runs once per class, before any test; Jobs.call reaches the same backend through
         * AppDriver.backend() for its base URL.
         */
        @BeforeClass @JvmStatic fun backend() { AppDriver.backend() }
    }
}
