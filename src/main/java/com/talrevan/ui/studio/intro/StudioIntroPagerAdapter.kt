/*
 * Supplies the studio intro pager with one StudioIntroItemView page per card type. At construction
 * getTypeArray builds an ordered list of type strings from the prize, else the quest, else the
 * cached profile's categories, and sets startPosition as a side effect. Pages are created on
 * demand and kept in a SparseArray keyed by position. The background lookup and the unbind and
 * rebind loops walk that array, so they reach only pages that are currently live.
 */
package com.talrevan.ui.studio.intro

import android.content.Context
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.talrevan.app.R
import com.talrevan.datamanagers.UserManager
import com.talrevan.models.PrizeMoney
import com.talrevan.models.quest.Quest
import com.talrevan.ui.studio.intro.StudioIntroItemView.StudioIntroItemListener

class StudioIntroPagerAdapter(private val mContext: Context,
                              private val listener: StudioIntroItemListener,
                              private val prizeMoney: PrizeMoney?,
                              private val quest: Quest?) : PagerAdapter() {
  // Declared before typeArray so the value set by getTypeArray() is not reset afterwards
  var startPosition = 0
    private set

  private val viewSparseArray: SparseArray<StudioIntroItemView> = SparseArray()
  private val typeArray: ArrayList<String> = getTypeArray()

  /**
   * Several types share a title: track_for_prize uses the project title, and any unlisted type
   * falls back to the battle title.
   */
  override fun getPageTitle(position: Int): CharSequence {
    return when (typeArray[position]) {
      "studio_intro_type_project" -> mContext.getString(R.string.studio_intro_title_project)
      "studio_intro_type_beatmaker" -> mContext.getString(R.string.studio_intro_title_beatmaker)
      "studio_intro_type_clip_for_prize" -> mContext.getString(R.string.studio_intro_title_clip)
      "studio_intro_type_clip_for_quest" -> mContext.getString(R.string.studio_intro_title_clip)
      "studio_intro_type_battle" -> mContext.getString(R.string.studio_intro_title_battle)
      "studio_intro_type_track_for_prize" -> mContext.getString(R.string.studio_intro_title_project)
      "studio_intro_type_freestyle_for_prize" -> mContext.getString(R.string.studio_intro_title_freestyle)
      "studio_intro_type_freestyle_for_quest" -> mContext.getString(R.string.studio_intro_title_freestyle)
      "studio_intro_type_freestyle" -> mContext.getString(R.string.studio_intro_title_freestyle)
      "studio_intro_type_beatmaker_for_prize" -> mContext.getString(R.string.studio_intro_title_beatmaker)
      "studio_intro_type_clip" -> mContext.getString(R.string.studio_intro_title_clip)
      else -> mContext.getString(R.string.studio_intro_title_battle)
    }
  }

  /**
   * Computed apart from typeArray, but it mirrors getTypeArray case by case: four default cards,
   * one per allowed prize medium not yet participated, and two for a like quest. A change to one
   * must be made in the other, or instantiateItem indexes past or short of typeArray. A null
   * participated flag counts as not participated.
   */
  override fun getCount(): Int {
    var cardCount = 4
    if (prizeMoney != null) {
      cardCount = 0
      if (prizeMoney.allowKeak()) {
        if (!(prizeMoney.videoParticipated ?: false)) {
          cardCount++
        }
      }

      if (prizeMoney.allowClip()) {
        if (!(prizeMoney.videoParticipated ?: false)) {
          cardCount++
        }
      }

      if (prizeMoney.allowBeat()) {
        if (!(prizeMoney.beatParticipated ?: false)) {
          cardCount++
        }
      }

      if (prizeMoney.allowTrack()) {
        if (!(prizeMoney.beatParticipated ?: false)) {
          cardCount++
        }
      }
    } else if (quest != null) {
      cardCount = if (quest.type.equals("like")) {
        2
      } else {
        0
      }
    }

    return cardCount
  }

  /**
   * instantiateItem returns the page view itself as its key, so an identity check is the match.
   */
  override fun isViewFromObject(view: View, o: Any): Boolean {
    return view === o
  }

  override fun instantiateItem(container: ViewGroup, position: Int): StudioIntroItemView {
    val type = typeArray[position]
    val introCardView = StudioIntroItemView(mContext, type, listener)
    introCardView.tag = type
    container.addView(introCardView)
    // Recorded by position so destroyItem, the background lookup and rebinding can find this page
    // later.
    viewSparseArray.put(position, introCardView)
    return introCardView
  }

  /**
   * Looks the view up by position rather than using obj, so it depends on the SparseArray entry
   * still being present.
   */
  override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
    container.removeView(viewSparseArray[position])
    viewSparseArray.remove(position)
  }

  /**
   * Returns 0 for a position whose page is not currently instantiated.
   */
  fun getIntroBackgroundResource(position: Int): Int {
    return viewSparseArray[position]
        ?.getIntroBackgroundResource()
        ?: 0
  }

  fun unBindResources() {
    for (i in 0 until viewSparseArray.size()) {
      viewSparseArray.valueAt(i)?.unBindResources()
    }
  }

  fun reBindResources() {
    for (i in 0 until viewSparseArray.size()) {
      // keyAt recovers each live page's position, so every page is rebound with its own type.
      viewSparseArray.valueAt(i)?.reBindResources(typeArray[viewSparseArray.keyAt(i)], listener)
    }
  }

  /**
   * A missing profile or missing categories gives an empty list, which ends in the second default
   * branch. For a prize, a BEATMAKR user gets the beatmaker card first and other users get it
   * after the clip card. For example, a prize allowing beat and keak with nothing participated
   * yields beatmaker then freestyle for BEATMAKR, and freestyle then beatmaker otherwise.
   */
  private fun getTypeArray(): ArrayList<String> {
    var categories = UserManager.getMyCachedProfile()
        ?.categories
        ?.map { categoryDto -> categoryDto.value }
        ?: ArrayList()

    if (prizeMoney != null) {
      startPosition = 0
      val types = ArrayList<String>()
      if ((prizeMoney.allowBeat() && (categories.contains("BEATMAKR")) && !(prizeMoney.beatParticipated
              ?: false))) {
        types.add("studio_intro_type_beatmaker_for_prize")
      }

      if (prizeMoney.allowKeak()) {
        if (!(prizeMoney.videoParticipated ?: false)) {
          types.add("studio_intro_type_freestyle_for_prize")
        }
      }

      if (prizeMoney.allowClip()) {
        if (!(prizeMoney.videoParticipated ?: false)) {
          types.add("studio_intro_type_clip_for_prize")
        }
      }

      if ((prizeMoney.allowBeat() && !(categories.contains("BEATMAKR")) && !(prizeMoney.beatParticipated
              ?: false))) {
        types.add("studio_intro_type_beatmaker_for_prize")
      }

      if (prizeMoney.allowTrack() && !(prizeMoney.beatParticipated ?: false)) {
        types.add("studio_intro_type_track_for_prize")
      }
      return types
    } else if (quest != null) {
      startPosition = 0
      val types = ArrayList<String>()
      if (quest.type.equals("like")) {
        types.add("studio_intro_type_freestyle_for_quest")
        types.add("studio_intro_type_clip_for_quest")
      }
      return types
    }
    // All three default lists start the pager at index 1, which is beatmaker for BEATMAKR users
    // and freestyle in the other two lists.
    return if (categories.contains("BEATMAKR")) {
      startPosition = 1
      arrayListOf(
          "studio_intro_type_freestyle",
          "studio_intro_type_beatmaker",
          "studio_intro_type_project",
          "studio_intro_type_battle")
    } else {
      if (!categories.contains("RAPR") && !categories.contains("SINGR") && !categories.contains("SLAMR")) {
        startPosition = 1
        arrayListOf(
            "studio_intro_type_beatmaker",
            "studio_intro_type_freestyle",
            "studio_intro_type_project",
            "studio_intro_type_battle")
      } else {
        startPosition = 1
        arrayListOf(
            "studio_intro_type_battle",
            "studio_intro_type_freestyle",
            "studio_intro_type_project",
            "studio_intro_type_beatmaker")
      }
    }
  }

  /**
   * Returns -1 when the type is not among this adapter's cards.
   */
  fun getCardPosition(cardType: String): Int {
    return typeArray.indexOf(cardType)
  }
}
