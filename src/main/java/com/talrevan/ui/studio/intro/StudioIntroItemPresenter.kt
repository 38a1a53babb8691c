/*
 * Maps a studio intro type string to the drawables and strings an intro item shows, and routes
 * that item's two button taps to listener callbacks. bindType stores the type and listener, sets
 * backgroundResource and pushes image, title, description and action labels to the view.
 * onClickPrimaryAction and onClickSecondaryAction later switch on the same stored type to pick a
 * callback. The three methods share mIntroType and mListener, so bindType must run before any
 * click has an effect. detachView drops the listener, after which clicks reach no callback while
 * the stored type stays.
 */
package com.talrevan.ui.studio.intro

import com.talrevan.app.R
import com.talrevan.ui.base.BasePresenter
import javax.inject.Inject

class StudioIntroItemPresenter @Inject constructor() : BasePresenter<StudioIntroItemMvpView>() {

    /**
     * Background drawable for the current type, read by callers after bindType; it is 0 until a
     * recognised type is bound, and an unrecognised or null type leaves the previous value in
     * place.
     */
    var backgroundResource: Int = 0
        private set

    /**
     * Type key set by bindType and read by both click handlers; while it is null every handler
     * does nothing.
     */
    private var mIntroType: String? = null

    /**
     * Receiver of click callbacks; cleared in detachView so the presenter keeps no reference to it
     * once the view is detached.
     */
    private var mListener: StudioIntroItemView.StudioIntroItemListener? = null

    /**
     * Both fields are stored before any view call, so clicks use the stored type whether or not a
     * view is present. The view updates are skipped while mvpView is null, but backgroundResource
     * is still set, so a view must be present when this runs for the content to be shown.
     */
    fun bindType(type: String?, listener: StudioIntroItemView.StudioIntroItemListener?) {
        mIntroType = type
        mListener = listener

        // Type strings are matched exactly, and a string with no branch changes neither the view
        // nor backgroundResource. Example: "studio_intro_type_battle" sets the battle background,
        // shows the battle image and texts, shows the secondary action and labels it with the
        // battle-rules string.
        mIntroType?.let {
            when (it) {
                "studio_intro_type_beatmaker" -> {
                    backgroundResource = R.drawable.background_studio_beatmaker
                    mvpView?.showIntroImage(R.drawable.studio_producer)
                    mvpView?.showIntroTitle(R.string.studio_intro_title_beatmaker)
                    mvpView?.showIntroDescription(R.string.studio_intro_description_beatmaker)
                    mvpView?.showPrimaryActionText(R.string.studio_intro_action_beatmaker_upload_beat)
                    mvpView?.hasSecondaryAction(true)
                    mvpView?.showSecondaryActionText(R.string.studio_intro_secondary_action_collection)
                }
                "studio_intro_type_beatmaker_for_prize" -> {
                    backgroundResource = R.drawable.background_studio_beatmaker
                    mvpView?.showIntroImage(R.drawable.studio_producer)
                    mvpView?.showIntroTitle(R.string.studio_intro_title_beatmaker)
                    mvpView?.showIntroDescription(R.string.studio_intro_description_beatmaker_prize)
                    mvpView?.showPrimaryActionText(R.string.studio_intro_action_beatmaker_upload_beat)
                    // Here the secondary action is hidden, yet its label is still set to the
                    // collection string.
                    mvpView?.hasSecondaryAction(false)
                    mvpView?.showSecondaryActionText(R.string.studio_intro_secondary_action_collection)
                }

                "studio_intro_type_dance" -> {
                    backgroundResource = R.drawable.background_studio_freestyle
                    mvpView?.showIntroImage(R.drawable.studio_freestyle)
                    mvpView?.showIntroTitle(R.string.studio_intro_title_dance)
                    mvpView?.showIntroDescription(R.string.studio_intro_description_dance)
                    mvpView?.showPrimaryActionText(R.string.studio_intro_action_choose_beat)
                    // Dance, track-for-prize and the clip types hide the secondary action and send
                    // no label for it.
                    mvpView?.hasSecondaryAction(false)
                }

                "studio_intro_type_battle" -> {
                    backgroundResource = R.drawable.background_studio_battle
                    mvpView?.showIntroImage(R.drawable.studio_battle)
                    mvpView?.showIntroTitle(R.string.studio_intro_title_battle)
                    mvpView?.showIntroDescription(R.string.studio_intro_description_battle)
                    mvpView?.showPrimaryActionText(R.string.studio_intro_action_choose_opponent)
                    mvpView?.hasSecondaryAction(true)
                    mvpView?.showSecondaryActionText(R.string.studio_intro_action_rule_of_battle)
                }

                "studio_intro_type_freestyle" -> {
                    backgroundResource = R.drawable.background_studio_freestyle
                    mvpView?.showIntroImage(R.drawable.studio_freestyle)
                    mvpView?.showIntroTitle(R.string.studio_intro_title_freestyle)
                    mvpView?.showIntroDescription(R.string.studio_intro_description_freestyle)
                    mvpView?.showPrimaryActionText(R.string.studio_intro_action_choose_beat)
                    mvpView?.hasSecondaryAction(true)
                    mvpView?.showSecondaryActionText(R.string.studio_intro_action_go_livestream)
                    // Only this branch sets a secondary icon; the other branches make no icon
                    // call, so the view keeps whatever icon it already shows.
                    mvpView?.showSecondaryActionIcon(R.drawable.styleguide_icon_24_px_misc_live)
                }

                "studio_intro_type_freestyle_for_prize" -> {
                    backgroundResource = R.drawable.background_studio_freestyle
                    mvpView?.showIntroImage(R.drawable.studio_freestyle)
                    mvpView?.showIntroTitle(R.string.studio_intro_title_freestyle)
                    mvpView?.showIntroDescription(R.string.studio_intro_description_freestyle_prize)
                    mvpView?.showPrimaryActionText(R.string.studio_intro_action_choose_beat)
                    mvpView?.hasSecondaryAction(true)
                    mvpView?.showSecondaryActionText(R.string.studio_intro_action_keak_a_capella)
                }

                "studio_intro_type_freestyle_for_quest" -> {
                    backgroundResource = R.drawable.background_studio_freestyle
                    mvpView?.showIntroImage(R.drawable.studio_freestyle)
                    mvpView?.showIntroTitle(R.string.studio_intro_title_freestyle)
                    mvpView?.showIntroDescription(R.string.studio_intro_description_freestyle)
                    mvpView?.showPrimaryActionText(R.string.studio_intro_action_choose_beat)
                    mvpView?.hasSecondaryAction(true)
                    mvpView?.showSecondaryActionText(R.string.studio_intro_action_keak_a_capella)
                }

                "studio_intro_type_project" -> {
                    backgroundResource = R.drawable.background_studio_clip
                    mvpView?.showIntroImage(R.drawable.studio_clip)
                    mvpView?.showIntroTitle(R.string.studio_intro_title_project)
                    mvpView?.showIntroDescription(R.string.studio_intro_description_project)
                    mvpView?.showPrimaryActionText(R.string.studio_intro_action_track)
                    mvpView?.hasSecondaryAction(true)
                    mvpView?.showSecondaryActionText(R.string.studio_intro_action_clip)
                }

                "studio_intro_type_track_for_prize" -> {
                    backgroundResource = R.drawable.background_studio_clip
                    mvpView?.showIntroImage(R.drawable.studio_clip)
                    mvpView?.showIntroTitle(R.string.studio_intro_title_project)
                    mvpView?.showIntroDescription(R.string.studio_intro_description_track_prize)
                    mvpView?.showPrimaryActionText(R.string.studio_intro_action_track)
                    mvpView?.hasSecondaryAction(false)
                }

                "studio_intro_type_clip_for_quest", "studio_intro_type_clip" -> {
                    // The quest and plain clip types share this branch and render identically;
                    // clip-for-prize differs from them only in its description.
                    backgroundResource = R.drawable.background_studio_clip
                    mvpView?.showIntroImage(R.drawable.studio_clip)
                    mvpView?.showIntroTitle(R.string.studio_intro_title_clip)
                    mvpView?.showIntroDescription(R.string.studio_intro_description_clip)
                    mvpView?.showPrimaryActionText(R.string.studio_intro_action_clip)
                    mvpView?.hasSecondaryAction(false)
                }

                "studio_intro_type_clip_for_prize" -> {
                    backgroundResource = R.drawable.background_studio_clip
                    mvpView?.showIntroImage(R.drawable.studio_clip)
                    mvpView?.showIntroTitle(R.string.studio_intro_title_clip)
                    mvpView?.showIntroDescription(R.string.studio_intro_description_clip_prize)
                    mvpView?.showPrimaryActionText(R.string.studio_intro_action_clip)
                    mvpView?.hasSecondaryAction(false)
                }
            }
        }
    }

    /**
     * Routes the primary button by the bound type. Every type that bindType handles has a target
     * here, and several types share one callback, e.g. the project and track-for-prize types both
     * call onUploadTrack.
     */
    fun onClickPrimaryAction() {
        // With no type bound, or after detachView has cleared the listener, nothing is called.
        mIntroType?.let {
            when (it) {
                "studio_intro_type_project", "studio_intro_type_track_for_prize" -> mListener?.onUploadTrack()
                "studio_intro_type_freestyle", "studio_intro_type_freestyle_for_prize", "studio_intro_type_freestyle_for_quest" -> mListener?.onFreeStyleChooseBeat()
                "studio_intro_type_dance" -> mListener?.onDanceChooseBeat()
                "studio_intro_type_beatmaker", "studio_intro_type_beatmaker_for_prize" -> mListener?.onBeatmakerUploadBeat()
                "studio_intro_type_battle" -> mListener?.onChooseOpponent()
                "studio_intro_type_clip", "studio_intro_type_clip_for_prize", "studio_intro_type_clip_for_quest" -> mListener?.onUploadClip()
            }
        }
    }

    /**
     * Routes the secondary button by the bound type; project reaches clip upload through
     * onUploadClip, the same callback the clip types use for their primary action.
     */
    fun onClickSecondaryAction() {
        mIntroType?.let {
            when (it) {
                "studio_intro_type_freestyle" -> mListener?.onLiveStream()
                "studio_intro_type_project" -> mListener?.onUploadClip()
                "studio_intro_type_freestyle_for_prize", "studio_intro_type_freestyle_for_quest" -> mListener?.onFreeStyleACapella()
                "studio_intro_type_beatmaker" -> mListener?.onShowBeatmakerSecondaryAction()
                "studio_intro_type_dance" -> mListener?.onDanceBattle()
                "studio_intro_type_battle" -> mListener?.onBattleRules()
                "studio_intro_type_beatmaker_for_prize", "studio_intro_type_clip_for_quest", "studio_intro_type_clip_for_prize", "studio_intro_type_clip", "studio_intro_type_track_for_prize" -> {
                    // These types trigger nothing on the secondary action
                }
            }
        }
    }

    /**
     * Runs the base detach first, then drops the listener; mIntroType and backgroundResource are
     * kept, so a later bindType is needed to supply a new listener.
     */
    override fun detachView() {
        super.detachView()
        mListener = null
    }
}
