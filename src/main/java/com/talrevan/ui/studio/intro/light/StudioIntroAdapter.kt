/*
 * Builds the ordered list of intro card type keys for the studio screen and feeds each key to a
 * StudioIntroItemLightViewHolder. The key list is computed once, when the adapter is constructed.
 * It comes from the prize money, the quest or the cached profile's category values, checked in
 * that order, and onBindViewHolder looks up each position in it. getItemCount repeats the same
 * conditions separately, so any change to one must be mirrored in the other. getCardPosition lets
 * callers find where a given card type landed.
 */
package com.talrevan.ui.studio.intro.light

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.talrevan.databinding.WidgetStudioIntroItemBinding
import com.talrevan.datamanagers.UserManager
import com.talrevan.models.PrizeMoney
import com.talrevan.models.quest.Quest
import com.talrevan.ui.studio.intro.StudioIntroItemView

class StudioIntroAdapter(
    private val studioIntroViewActivity: Context,
    private val listener: StudioIntroItemView.StudioIntroItemListener,
    private val prizeMoney: PrizeMoney?,
    private val quest: Quest?
) :
    RecyclerView.Adapter<StudioIntroItemLightViewHolder>() {

    /**
     * Built once at construction, so a later change to the cached profile or to the prize's
     * participation flags neither reorders nor refreshes the cards.
     */
    private val typeArray = getTypeArray()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StudioIntroItemLightViewHolder {
        val binding = WidgetStudioIntroItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return StudioIntroItemLightViewHolder(binding)
    }

    /**
     * Counts the cards getTypeArray adds without building the list. Each prize flag adds at most
     * one card, including the beat card, which getTypeArray adds in exactly one of two places
     * depending on interests. A quest of type "like" gives 2 and any other quest gives 0. With
     * neither prize nor quest, all 4 default cards are shown.
     */
    override fun getItemCount(): Int {
        var count = 0
        when {
            prizeMoney !== null -> {
                if (prizeMoney.allowKeak() && !prizeMoney.videoParticipated) {
                    count += 1
                }

                if (prizeMoney.allowClip() && !prizeMoney.videoParticipated) {
                    count += 1
                }

                if (prizeMoney.allowBeat() && !prizeMoney.beatParticipated) {
                    count += 1
                }

                if (prizeMoney.allowTrack() && !prizeMoney.beatParticipated) {
                    count += 1
                }
            }
            quest !== null -> {
                if (quest!!.type == "like") {
                    count = 2
                }
            }
            else -> {
                count = 4
            }
        }

        return count
    }

    override fun onBindViewHolder(itemViewHolder: StudioIntroItemLightViewHolder, position: Int) {
        itemViewHolder.bind(studioIntroViewActivity, typeArray[position], listener)
    }

    /**
     * Picks the card keys by the first matching case: prize money, then quest, then the profile's
     * category values. A missing profile or missing categories give an empty interest list, which
     * falls through to the default order.
     */
    private fun getTypeArray(): ArrayList<String> {
        val profile = UserManager.getMyCachedProfile()
        val interests = profile?.categories?.map { it.value }?.toCollection(ArrayList()) ?: arrayListOf()

        return when {
            prizeMoney != null -> {
                val cards = arrayListOf<String>()

                // The beat card goes first for users whose interests contain BEATMAKR and after
                // the clip card otherwise. For example, with every prize type allowed and nothing
                // participated, a BEATMAKR user gets beatmaker, freestyle, clip, track, while
                // others get freestyle, clip, beatmaker, track. The negated interest check further
                // down keeps the card from appearing twice.
                if (prizeMoney!!.allowBeat() && interests.contains("BEATMAKR") && !prizeMoney!!.beatParticipated) {
                    cards.add("studio_intro_type_beatmaker_for_prize")
                }

                if (prizeMoney!!.allowKeak() && !prizeMoney!!.videoParticipated) {
                    cards.add("studio_intro_type_freestyle_for_prize")
                }

                if (prizeMoney!!.allowClip() && !prizeMoney!!.videoParticipated) {
                    cards.add("studio_intro_type_clip_for_prize")
                }

                if (prizeMoney!!.allowBeat() && !interests.contains("BEATMAKR") && !prizeMoney!!.beatParticipated) {
                    cards.add("studio_intro_type_beatmaker_for_prize")
                }

                if (prizeMoney!!.allowTrack() && !prizeMoney!!.beatParticipated) {
                    cards.add("studio_intro_type_track_for_prize")
                }

                cards
            }
            quest != null -> {
                val cards = arrayListOf<String>()
                if (quest!!.type == "like") {
                    cards.add("studio_intro_type_freestyle_for_quest")
                    cards.add("studio_intro_type_clip_for_quest")
                }
                cards
            }
            // Without prize or quest, the four default cards are reordered so that the card
            // matching the user's interest comes first. BEATMAKR is tested before the other
            // categories, so a profile with both gets the beatmaker-first order.
            interests.contains("BEATMAKR") -> {
                val cards = arrayListOf<String>()
                cards.add("studio_intro_type_beatmaker")
                cards.add("studio_intro_type_freestyle")
                cards.add("studio_intro_type_project")
                cards.add("studio_intro_type_battle")
                cards
            }
            interests.contains("RAPR") || interests.contains("SINGR") || interests.contains("SLAMR") -> {

                val cards = arrayListOf<String>()
                cards.add("studio_intro_type_freestyle")
                cards.add("studio_intro_type_battle")
                cards.add("studio_intro_type_project")
                cards.add("studio_intro_type_beatmaker")
                cards
            }
            else -> {
                val cards = arrayListOf<String>()
                cards.add("studio_intro_type_freestyle")
                cards.add("studio_intro_type_beatmaker")
                cards.add("studio_intro_type_project")
                cards.add("studio_intro_type_battle")
                cards
            }

        }
    }

    /**
     * Returns -1 when the card type is not in the list, for example a prize card when the prize
     * money was null.
     */
    fun getCardPosition(cardType: String): Int {
        return typeArray.indexOf(cardType)
    }
}
