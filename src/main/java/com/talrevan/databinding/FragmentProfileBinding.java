/*
 * Holds typed references to one inflated R.layout.fragment_profile tree: its root ConstraintLayout
 * plus 77 child views, each in a public final field. An instance comes from inflate, which builds
 * the tree and may attach it to a parent, or from bind, which takes a tree already inflated
 * elsewhere. bind looks up every child by its R.id in a fixed order. It then either builds the
 * object through the private constructor with every field filled, or throws at the first id it
 * cannot find. No partly filled instance can exist, and because all fields are final, an instance
 * never changes after bind returns it.
 */
package com.talrevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.talrevan.app.R;
import com.talrevan.keakrcomponents.animations.donation.DonationAnimationLarge;
import com.talrevan.keakrcomponents.animations.donation.DonationAnimationMini;
import com.talrevan.keakrcomponents.buttons.circle.TalrevanLargeCircleButton;
import com.talrevan.keakrcomponents.buttons.large.TalrevanLargeIconButton;
import com.talrevan.keakrcomponents.buttons.large.TalrevanLargeSecondaryButton;
import com.talrevan.keakrcomponents.cell.TalrevanQuestDashboardEntranceView;
import com.talrevan.keakrcomponents.generic.TalrevanSectionTitle;
import com.talrevan.keakrcomponents.generic.label.small.TalrevanSmallLiveLabel;
import com.talrevan.keakrcomponents.generic.profile.TalrevanCompleteProfileView;
import com.talrevan.keakrcomponents.images.avatar.TalrevanAvatarView;
import com.talrevan.keakrcomponents.navigation.navigationbar.TalrevanNavigationBarRightTwoButtons;
import com.talrevan.keakrcomponents.navigation.tabbar.TalrevanTabBar;
import com.talrevan.keakrcomponents.overlays.TalrevanOverlayMessageError;
import com.talrevan.keakrcomponents.textviews.TalrevanBodyTextView;
import com.talrevan.ui.widgets.TalrevanSkeletonView;

public final class FragmentProfileBinding {
    /**
     * The view given to bind, cast to ConstraintLayout. It is the only field not found by an id
     * lookup, and because it is private, callers reach it through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * This is the first id bind checks. A layout without R.id.actionMyWallet fails before any
     * other view is examined.
     */
    @NonNull
    public final TalrevanLargeCircleButton actionMyWallet;

    @NonNull
    public final TalrevanLargeCircleButton actionPromote;

    @NonNull
    public final TalrevanLargeCircleButton actionShareMyProfile;

    /**
     * This is one of two Barrier fields. A barrier only positions other views, but bind still
     * requires it, so removing it from the layout makes every bind call throw.
     */
    @NonNull
    public final Barrier actionsLayoutBarrier;

    /**
     * bind refers to R.id.ambassador_message_btn directly. Renaming that id in the layout stops
     * bind from compiling until this lookup and the field are renamed together.
     */
    @NonNull
    public final TalrevanLargeCircleButton ambassadorMessageBtn;

    /**
     * The layout id is spelled exactly as the field, avatarInnerBoarder, and bind uses that
     * spelling verbatim, so correcting it in one place only breaks the build.
     */
    @NonNull
    public final ImageView avatarInnerBoarder;

    /**
     * This field is typed as plain View, so any view class may sit at R.id.background_profile. The
     * assignment in bind cannot fail with a ClassCastException here, unlike for the specifically
     * typed fields.
     */
    @NonNull
    public final View backgroundProfile;

    /**
     * This is the only TalrevanLargeSecondaryButton. If the element at R.id.btn_allow_user is
     * another class, the assignment in bind throws ClassCastException instead of taking the
     * missing-view path.
     */
    @NonNull
    public final TalrevanLargeSecondaryButton btnAllowUser;

    @NonNull
    public final TalrevanLargeCircleButton btnFollowProfile;

    /**
     * This is the only TalrevanLargeIconButton; every other button field here is a
     * TalrevanLargeCircleButton.
     */
    @NonNull
    public final TalrevanLargeIconButton btnTipProfile;

    @NonNull
    public final TalrevanLargeCircleButton btnUnfollowProfile;

    @NonNull
    public final TalrevanCompleteProfileView completeProfile;

    /**
     * It is bound from R.id.contentLoadingProgressBar_profile_blocked, an id that mixes camel case
     * and underscores. The field name flattens it to camel case, so search for the id form when
     * tracing it in the layout.
     */
    @NonNull
    public final ContentLoadingProgressBar contentLoadingProgressBarProfileBlocked;

    /**
     * This view and donationAnimationMini are separate required views; neither can stand in for
     * the other when the layout omits one.
     */
    @NonNull
    public final DonationAnimationLarge donationAnimationLarge;

    @NonNull
    public final DonationAnimationMini donationAnimationMini;

    /**
     * This is one of three FrameLayout fields, with questSection and videoSection. The binding
     * only holds it; nothing here adds children or fragments to it.
     */
    @NonNull
    public final FrameLayout fragmentContainerProfile;

    @NonNull
    public final TalrevanLargeCircleButton imgBattleProfile;

    @NonNull
    public final TalrevanLargeCircleButton imgMessageProfile;

    @NonNull
    public final TalrevanLargeCircleButton imgNotifProfile;

    /**
     * Despite the img prefix, the type is TalrevanAvatarView, and that type decides what callers
     * may invoke on it.
     */
    @NonNull
    public final TalrevanAvatarView imgUserProfile;

    @NonNull
    public final LinearLayout layoutBlocked;

    /**
     * This nested ConstraintLayout is a separate lookup from rootView. Calls on it do not affect
     * the root returned by getRoot.
     */
    @NonNull
    public final ConstraintLayout layoutContent;

    @NonNull
    public final ConstraintLayout layoutFollowProfile;

    @NonNull
    public final LinearLayout layoutSocialSection;

    @NonNull
    public final LinearLayout linearActionLayoutMyProfile;

    @NonNull
    public final LinearLayout linearActionLayoutProfile;

    @NonNull
    public final LinearLayout linearFollowLayoutProfile;

    @NonNull
    public final TalrevanSmallLiveLabel liveLabel;

    @NonNull
    public final LinearLayout locationCategoryProfile;

    /**
     * This is one of two HorizontalScrollView fields, with socialSectionScroller. Each is matched
     * only by its own id, so swapping their ids in the layout silently swaps what these fields
     * point to.
     */
    @NonNull
    public final HorizontalScrollView locationCategoryProfileScroller;

    /**
     * myQuestCreate, myQuestMyCreation and myQuestMyParticipation share one type, so only their
     * ids tell them apart. A mix-up in the layout still compiles and binds without error.
     */
    @NonNull
    public final TalrevanQuestDashboardEntranceView myQuestCreate;

    @NonNull
    public final TalrevanQuestDashboardEntranceView myQuestMyCreation;

    @NonNull
    public final TalrevanQuestDashboardEntranceView myQuestMyParticipation;

    @NonNull
    public final LinearLayout myQuestSection;

    @NonNull
    public final TalrevanNavigationBarRightTwoButtons navigationBarProfile;

    /**
     * This is one of nine RecyclerView fields. bind attaches no adapter or layout manager to any
     * of them; the code that uses this binding must set both before items can appear.
     */
    @NonNull
    public final RecyclerView profileAlbumRecyclerView;

    @NonNull
    public final RecyclerView profileBeatsRecyclerView;

    @NonNull
    public final TalrevanTabBar profileContentTab;

    /**
     * The single NestedScrollView here. Like every other field, it is a plain reference; scroll
     * position lives in the view, not in this binding.
     */
    @NonNull
    public final NestedScrollView profileHomeScrollView;

    @NonNull
    public final ConstraintLayout profileMediaLayout;

    @NonNull
    public final TalrevanOverlayMessageError profileMessageError;

    @NonNull
    public final RecyclerView profileMyVideoRecyclerView;

    @NonNull
    public final RecyclerView profilePlaylistRecyclerView;

    @NonNull
    public final RecyclerView profilePurchaseRecyclerView;

    @NonNull
    public final ConstraintLayout profileQuestLayout;

    @NonNull
    public final RecyclerView profileQuestRecyclerView;

    @NonNull
    public final RecyclerView profileTopContributorsRecyclerView;

    @NonNull
    public final RecyclerView profileTopTippersRecyclerView;

    @NonNull
    public final RecyclerView profileTracksRecyclerView;

    @NonNull
    public final FrameLayout questSection;

    /**
     * This is the second Barrier, with actionsLayoutBarrier, and it is subject to the same rule:
     * required by bind even though it draws nothing.
     */
    @NonNull
    public final Barrier questSectionBarrier;

    /**
     * This is the only RelativeLayout, so a layout change that turns it into another container
     * type makes the bind-time assignment throw ClassCastException.
     */
    @NonNull
    public final RelativeLayout rootContainerProfile;

    /**
     * skeletonImage, skeletonText1 and skeletonText2 are the three TalrevanSkeletonView fields.
     * The last two come from ids skeleton_text1 and skeleton_text2.
     */
    @NonNull
    public final TalrevanSkeletonView skeletonImage;

    @NonNull
    public final LinearLayout skeletonLayout;

    @NonNull
    public final TalrevanSkeletonView skeletonText1;

    @NonNull
    public final TalrevanSkeletonView skeletonText2;

    @NonNull
    public final HorizontalScrollView socialSectionScroller;

    /**
     * This field is kept as a plain reference. bind installs no refresh listener on it, so pull
     * gestures do nothing until the caller adds one.
     */
    @NonNull
    public final SwipeRefreshLayout swipeToRefresh;

    /**
     * This is the first of nine TalrevanSectionTitle fields. bind sets no text on any of them;
     * they show whatever the layout or later callers give them.
     */
    @NonNull
    public final TalrevanSectionTitle tvLabelMyAlbumProfile;

    @NonNull
    public final TalrevanSectionTitle tvLabelMyInstruProfile;

    @NonNull
    public final TalrevanSectionTitle tvLabelMyPlaylistProfile;

    @NonNull
    public final TalrevanSectionTitle tvLabelMyPurchaseProfile;

    @NonNull
    public final TalrevanSectionTitle tvLabelMyTracksProfile;

    @NonNull
    public final TalrevanSectionTitle tvLabelMyVideoProfile;

    @NonNull
    public final TalrevanSectionTitle tvLabelQuest;

    @NonNull
    public final TalrevanSectionTitle tvLabelTopContributors;

    @NonNull
    public final TalrevanSectionTitle tvLabelTopTippersProfile;

    /**
     * This is the first of eight TalrevanBodyTextView fields, bound from
     * R.id.tv_number_subscriber_profile. bind sets none of their text.
     */
    @NonNull
    public final TalrevanBodyTextView tvNumberSubscriberProfile;

    @NonNull
    public final TalrevanBodyTextView tvNumberSubscriptionProfile;

    @NonNull
    public final TalrevanBodyTextView tvProfileNoQuest;

    @NonNull
    public final TalrevanBodyTextView tvProfileNoVideo;

    @NonNull
    public final TalrevanBodyTextView tvSubscriberProfile;

    @NonNull
    public final TalrevanBodyTextView tvSubscriptionProfile;

    @NonNull
    public final TalrevanBodyTextView tvUserBlocked;

    @NonNull
    public final TalrevanBodyTextView tvUserDescriptionProfile;

    @NonNull
    public final FrameLayout videoSection;

    /**
     * This is the last id bind checks. It is only reached when the other 76 lookups have all
     * succeeded.
     */
    @NonNull
    public final ConstraintLayout viewProfile;

    private FragmentProfileBinding(@NonNull ConstraintLayout rootView,
            @NonNull TalrevanLargeCircleButton actionMyWallet,
            @NonNull TalrevanLargeCircleButton actionPromote,
            @NonNull TalrevanLargeCircleButton actionShareMyProfile,
            @NonNull Barrier actionsLayoutBarrier,
            @NonNull TalrevanLargeCircleButton ambassadorMessageBtn,
            @NonNull ImageView avatarInnerBoarder, @NonNull View backgroundProfile,
            @NonNull TalrevanLargeSecondaryButton btnAllowUser,
            @NonNull TalrevanLargeCircleButton btnFollowProfile,
            @NonNull TalrevanLargeIconButton btnTipProfile,
            @NonNull TalrevanLargeCircleButton btnUnfollowProfile,
            @NonNull TalrevanCompleteProfileView completeProfile,
            @NonNull ContentLoadingProgressBar contentLoadingProgressBarProfileBlocked,
            @NonNull DonationAnimationLarge donationAnimationLarge,
            @NonNull DonationAnimationMini donationAnimationMini,
            @NonNull FrameLayout fragmentContainerProfile,
            @NonNull TalrevanLargeCircleButton imgBattleProfile,
            @NonNull TalrevanLargeCircleButton imgMessageProfile,
            @NonNull TalrevanLargeCircleButton imgNotifProfile,
            @NonNull TalrevanAvatarView imgUserProfile, @NonNull LinearLayout layoutBlocked,
            @NonNull ConstraintLayout layoutContent,
            @NonNull ConstraintLayout layoutFollowProfile,
            @NonNull LinearLayout layoutSocialSection,
            @NonNull LinearLayout linearActionLayoutMyProfile,
            @NonNull LinearLayout linearActionLayoutProfile,
            @NonNull LinearLayout linearFollowLayoutProfile,
            @NonNull TalrevanSmallLiveLabel liveLabel,
            @NonNull LinearLayout locationCategoryProfile,
            @NonNull HorizontalScrollView locationCategoryProfileScroller,
            @NonNull TalrevanQuestDashboardEntranceView myQuestCreate,
            @NonNull TalrevanQuestDashboardEntranceView myQuestMyCreation,
            @NonNull TalrevanQuestDashboardEntranceView myQuestMyParticipation,
            @NonNull LinearLayout myQuestSection,
            @NonNull TalrevanNavigationBarRightTwoButtons navigationBarProfile,
            @NonNull RecyclerView profileAlbumRecyclerView,
            @NonNull RecyclerView profileBeatsRecyclerView,
            @NonNull TalrevanTabBar profileContentTab,
            @NonNull NestedScrollView profileHomeScrollView,
            @NonNull ConstraintLayout profileMediaLayout,
            @NonNull TalrevanOverlayMessageError profileMessageError,
            @NonNull RecyclerView profileMyVideoRecyclerView,
            @NonNull RecyclerView profilePlaylistRecyclerView,
            @NonNull RecyclerView profilePurchaseRecyclerView,
            @NonNull ConstraintLayout profileQuestLayout,
            @NonNull RecyclerView profileQuestRecyclerView,
            @NonNull RecyclerView profileTopContributorsRecyclerView,
            @NonNull RecyclerView profileTopTippersRecyclerView,
            @NonNull RecyclerView profileTracksRecyclerView, @NonNull FrameLayout questSection,
            @NonNull Barrier questSectionBarrier,
            @NonNull RelativeLayout rootContainerProfile,
            @NonNull TalrevanSkeletonView skeletonImage, @NonNull LinearLayout skeletonLayout,
            @NonNull TalrevanSkeletonView skeletonText1, @NonNull TalrevanSkeletonView skeletonText2,
            @NonNull HorizontalScrollView socialSectionScroller,
            @NonNull SwipeRefreshLayout swipeToRefresh,
            @NonNull TalrevanSectionTitle tvLabelMyAlbumProfile,
            @NonNull TalrevanSectionTitle tvLabelMyInstruProfile,
            @NonNull TalrevanSectionTitle tvLabelMyPlaylistProfile,
            @NonNull TalrevanSectionTitle tvLabelMyPurchaseProfile,
            @NonNull TalrevanSectionTitle tvLabelMyTracksProfile,
            @NonNull TalrevanSectionTitle tvLabelMyVideoProfile,
            @NonNull TalrevanSectionTitle tvLabelQuest,
            @NonNull TalrevanSectionTitle tvLabelTopContributors,
            @NonNull TalrevanSectionTitle tvLabelTopTippersProfile,
            @NonNull TalrevanBodyTextView tvNumberSubscriberProfile,
            @NonNull TalrevanBodyTextView tvNumberSubscriptionProfile,
            @NonNull TalrevanBodyTextView tvProfileNoQuest,
            @NonNull TalrevanBodyTextView tvProfileNoVideo,
            @NonNull TalrevanBodyTextView tvSubscriberProfile,
            @NonNull TalrevanBodyTextView tvSubscriptionProfile,
            @NonNull TalrevanBodyTextView tvUserBlocked,
            @NonNull TalrevanBodyTextView tvUserDescriptionProfile,
            @NonNull FrameLayout videoSection, @NonNull ConstraintLayout viewProfile) {
        // Assignments follow the parameter order, which matches the argument list in bind. Adding
        // a view needs a field, a parameter, an assignment, a lookup in bind and an argument at
        // the constructor call, all kept in the same position, or values land in the wrong field.
        this.rootView = rootView;
        this.actionMyWallet = actionMyWallet;
        this.actionPromote = actionPromote;
        this.actionShareMyProfile = actionShareMyProfile;
        this.actionsLayoutBarrier = actionsLayoutBarrier;
        this.ambassadorMessageBtn = ambassadorMessageBtn;
        this.avatarInnerBoarder = avatarInnerBoarder;
        this.backgroundProfile = backgroundProfile;
        this.btnAllowUser = btnAllowUser;
        this.btnFollowProfile = btnFollowProfile;
        this.btnTipProfile = btnTipProfile;
        this.btnUnfollowProfile = btnUnfollowProfile;
        this.completeProfile = completeProfile;
        this.contentLoadingProgressBarProfileBlocked = contentLoadingProgressBarProfileBlocked;
        this.donationAnimationLarge = donationAnimationLarge;
        this.donationAnimationMini = donationAnimationMini;
        this.fragmentContainerProfile = fragmentContainerProfile;
        this.imgBattleProfile = imgBattleProfile;
        this.imgMessageProfile = imgMessageProfile;
        this.imgNotifProfile = imgNotifProfile;
        this.imgUserProfile = imgUserProfile;
        this.layoutBlocked = layoutBlocked;
        this.layoutContent = layoutContent;
        this.layoutFollowProfile = layoutFollowProfile;
        this.layoutSocialSection = layoutSocialSection;
        this.linearActionLayoutMyProfile = linearActionLayoutMyProfile;
        this.linearActionLayoutProfile = linearActionLayoutProfile;
        this.linearFollowLayoutProfile = linearFollowLayoutProfile;
        this.liveLabel = liveLabel;
        this.locationCategoryProfile = locationCategoryProfile;
        this.locationCategoryProfileScroller = locationCategoryProfileScroller;
        this.myQuestCreate = myQuestCreate;
        this.myQuestMyCreation = myQuestMyCreation;
        this.myQuestMyParticipation = myQuestMyParticipation;
        this.myQuestSection = myQuestSection;
        this.navigationBarProfile = navigationBarProfile;
        this.profileAlbumRecyclerView = profileAlbumRecyclerView;
        this.profileBeatsRecyclerView = profileBeatsRecyclerView;
        this.profileContentTab = profileContentTab;
        this.profileHomeScrollView = profileHomeScrollView;
        this.profileMediaLayout = profileMediaLayout;
        this.profileMessageError = profileMessageError;
        this.profileMyVideoRecyclerView = profileMyVideoRecyclerView;
        this.profilePlaylistRecyclerView = profilePlaylistRecyclerView;
        this.profilePurchaseRecyclerView = profilePurchaseRecyclerView;
        this.profileQuestLayout = profileQuestLayout;
        this.profileQuestRecyclerView = profileQuestRecyclerView;
        this.profileTopContributorsRecyclerView = profileTopContributorsRecyclerView;
        this.profileTopTippersRecyclerView = profileTopTippersRecyclerView;
        this.profileTracksRecyclerView = profileTracksRecyclerView;
        this.questSection = questSection;
        this.questSectionBarrier = questSectionBarrier;
        this.rootContainerProfile = rootContainerProfile;
        this.skeletonImage = skeletonImage;
        this.skeletonLayout = skeletonLayout;
        this.skeletonText1 = skeletonText1;
        this.skeletonText2 = skeletonText2;
        this.socialSectionScroller = socialSectionScroller;
        this.swipeToRefresh = swipeToRefresh;
        this.tvLabelMyAlbumProfile = tvLabelMyAlbumProfile;
        this.tvLabelMyInstruProfile = tvLabelMyInstruProfile;
        this.tvLabelMyPlaylistProfile = tvLabelMyPlaylistProfile;
        this.tvLabelMyPurchaseProfile = tvLabelMyPurchaseProfile;
        this.tvLabelMyTracksProfile = tvLabelMyTracksProfile;
        this.tvLabelMyVideoProfile = tvLabelMyVideoProfile;
        this.tvLabelQuest = tvLabelQuest;
        this.tvLabelTopContributors = tvLabelTopContributors;
        this.tvLabelTopTippersProfile = tvLabelTopTippersProfile;
        this.tvNumberSubscriberProfile = tvNumberSubscriberProfile;
        this.tvNumberSubscriptionProfile = tvNumberSubscriptionProfile;
        this.tvProfileNoQuest = tvProfileNoQuest;
        this.tvProfileNoVideo = tvProfileNoVideo;
        this.tvSubscriberProfile = tvSubscriberProfile;
        this.tvSubscriptionProfile = tvSubscriptionProfile;
        this.tvUserBlocked = tvUserBlocked;
        this.tvUserDescriptionProfile = tvUserDescriptionProfile;
        this.videoSection = videoSection;
        this.viewProfile = viewProfile;
    }

    /**
     * Returns the ConstraintLayout that bind received. After inflate with attachToParent true,
     * this is the same object that was added to the parent, not the parent itself.
     */
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Builds a fresh view tree for each call, so two calls give two independent bindings over
     * different views.
     */
    @NonNull
    public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always called with attachToRoot false. With true, LayoutInflater returns
        // the parent rather than the new layout, and bind would then search the wrong tree.
        // Passing parent still lets the inflater build layout params from it.
        View root = inflater.inflate(R.layout.fragment_profile, parent, false);
        // The caller must pass a non-null parent whenever attachToParent is true, because addView
        // is called on it directly. With false, a null parent is accepted and the tree stays
        // detached.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the optional attach. Its lookups search only below root, so attaching
        // first does not change which views it finds.
        return bind(root);
    }

    /**
     * Works on any tree whose top view is a ConstraintLayout and which contains all 77 ids. The
     * tree may be inflated by inflate, by a fragment, or by other code; bind inflates nothing
     * itself.
     */
    @NonNull
    public static FragmentProfileBinding bind(@NonNull View rootView) {
        // Every child view is required; the first missing one is reported by its resource name.
        int id;
        // The labeled block gives a single exit for failure. Each lookup that returns null breaks
        // out of it, skipping every later lookup and the return. Control then falls through to the
        // code after the block, where id still holds the failing resource.
        missingId: {
            // id must be set before each lookup, not after. The value in id when the block is left
            // is what the exception names, so moving this assignment below the lookup would report
            // the previous view instead.
            id = R.id.actionMyWallet;
            // findChildViewById searches beneath rootView and returns null when nothing there has
            // this id. The assignment casts the result to the field type, so a view of the wrong
            // class throws ClassCastException here rather than breaking out.
            TalrevanLargeCircleButton actionMyWallet = ViewBindings.findChildViewById(rootView, id);
            if (actionMyWallet == null) {
                break missingId;
            }

            id = R.id.actionPromote;
            TalrevanLargeCircleButton actionPromote = ViewBindings.findChildViewById(rootView, id);
            if (actionPromote == null) {
                break missingId;
            }

            id = R.id.actionShareMyProfile;
            TalrevanLargeCircleButton actionShareMyProfile = ViewBindings.findChildViewById(rootView, id);
            if (actionShareMyProfile == null) {
                break missingId;
            }

            // A Barrier is looked up the same way as a visible view, and a null result aborts the
            // whole bind just as a missing button would.
            id = R.id.actionsLayoutBarrier;
            Barrier actionsLayoutBarrier = ViewBindings.findChildViewById(rootView, id);
            if (actionsLayoutBarrier == null) {
                break missingId;
            }

            // Lookup order follows the field order, not the order of views in the layout.
            // Reordering these blocks changes only which absent id is reported first when several
            // are missing.
            id = R.id.ambassador_message_btn;
            TalrevanLargeCircleButton ambassadorMessageBtn = ViewBindings.findChildViewById(rootView, id);
            if (ambassadorMessageBtn == null) {
                break missingId;
            }

            id = R.id.avatarInnerBoarder;
            ImageView avatarInnerBoarder = ViewBindings.findChildViewById(rootView, id);
            if (avatarInnerBoarder == null) {
                break missingId;
            }

            // The result goes into a View variable, so this step can fail only by returning null,
            // never by a class mismatch.
            id = R.id.background_profile;
            View backgroundProfile = ViewBindings.findChildViewById(rootView, id);
            if (backgroundProfile == null) {
                break missingId;
            }

            id = R.id.btn_allow_user;
            TalrevanLargeSecondaryButton btnAllowUser = ViewBindings.findChildViewById(rootView, id);
            if (btnAllowUser == null) {
                break missingId;
            }

            id = R.id.btn_follow_profile;
            TalrevanLargeCircleButton btnFollowProfile = ViewBindings.findChildViewById(rootView, id);
            if (btnFollowProfile == null) {
                break missingId;
            }

            // Example of the failure path: if the layout lacks R.id.btn_tip_profile, the first
            // nine lookups succeed and this tenth one returns null. The break then skips the
            // remaining 67 lookups, and the exception names btn_tip_profile.
            id = R.id.btn_tip_profile;
            TalrevanLargeIconButton btnTipProfile = ViewBindings.findChildViewById(rootView, id);
            if (btnTipProfile == null) {
                break missingId;
            }

            id = R.id.btn_unfollow_profile;
            TalrevanLargeCircleButton btnUnfollowProfile = ViewBindings.findChildViewById(rootView, id);
            if (btnUnfollowProfile == null) {
                break missingId;
            }

            id = R.id.completeProfile;
            TalrevanCompleteProfileView completeProfile = ViewBindings.findChildViewById(rootView, id);
            if (completeProfile == null) {
                break missingId;
            }

            // The mixed-case id is used here exactly as declared in the layout; the resource name
            // in an error message would keep that mixed case.
            id = R.id.contentLoadingProgressBar_profile_blocked;
            ContentLoadingProgressBar contentLoadingProgressBarProfileBlocked = ViewBindings.findChildViewById(rootView, id);
            if (contentLoadingProgressBarProfileBlocked == null) {
                break missingId;
            }

            id = R.id.donationAnimationLarge;
            DonationAnimationLarge donationAnimationLarge = ViewBindings.findChildViewById(rootView, id);
            if (donationAnimationLarge == null) {
                break missingId;
            }

            id = R.id.donationAnimationMini;
            DonationAnimationMini donationAnimationMini = ViewBindings.findChildViewById(rootView, id);
            if (donationAnimationMini == null) {
                break missingId;
            }

            id = R.id.fragment_container_profile;
            FrameLayout fragmentContainerProfile = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainerProfile == null) {
                break missingId;
            }

            id = R.id.img_battle_profile;
            TalrevanLargeCircleButton imgBattleProfile = ViewBindings.findChildViewById(rootView, id);
            if (imgBattleProfile == null) {
                break missingId;
            }

            id = R.id.img_message_profile;
            TalrevanLargeCircleButton imgMessageProfile = ViewBindings.findChildViewById(rootView, id);
            if (imgMessageProfile == null) {
                break missingId;
            }

            id = R.id.img_notif_profile;
            TalrevanLargeCircleButton imgNotifProfile = ViewBindings.findChildViewById(rootView, id);
            if (imgNotifProfile == null) {
                break missingId;
            }

            id = R.id.img_user_profile;
            TalrevanAvatarView imgUserProfile = ViewBindings.findChildViewById(rootView, id);
            if (imgUserProfile == null) {
                break missingId;
            }

            id = R.id.layout_blocked;
            LinearLayout layoutBlocked = ViewBindings.findChildViewById(rootView, id);
            if (layoutBlocked == null) {
                break missingId;
            }

            id = R.id.layout_content;
            ConstraintLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
            if (layoutContent == null) {
                break missingId;
            }

            id = R.id.layout_follow_profile;
            ConstraintLayout layoutFollowProfile = ViewBindings.findChildViewById(rootView, id);
            if (layoutFollowProfile == null) {
                break missingId;
            }

            id = R.id.layout_social_section;
            LinearLayout layoutSocialSection = ViewBindings.findChildViewById(rootView, id);
            if (layoutSocialSection == null) {
                break missingId;
            }

            id = R.id.linear_action_layout_my_profile;
            LinearLayout linearActionLayoutMyProfile = ViewBindings.findChildViewById(rootView, id);
            if (linearActionLayoutMyProfile == null) {
                break missingId;
            }

            id = R.id.linear_action_layout_profile;
            LinearLayout linearActionLayoutProfile = ViewBindings.findChildViewById(rootView, id);
            if (linearActionLayoutProfile == null) {
                break missingId;
            }

            id = R.id.linear_follow_layout_profile;
            LinearLayout linearFollowLayoutProfile = ViewBindings.findChildViewById(rootView, id);
            if (linearFollowLayoutProfile == null) {
                break missingId;
            }

            id = R.id.liveLabel;
            TalrevanSmallLiveLabel liveLabel = ViewBindings.findChildViewById(rootView, id);
            if (liveLabel == null) {
                break missingId;
            }

            id = R.id.location_category_profile;
            LinearLayout locationCategoryProfile = ViewBindings.findChildViewById(rootView, id);
            if (locationCategoryProfile == null) {
                break missingId;
            }

            id = R.id.location_category_profile_scroller;
            HorizontalScrollView locationCategoryProfileScroller = ViewBindings.findChildViewById(rootView, id);
            if (locationCategoryProfileScroller == null) {
                break missingId;
            }

            // These three lookups return the same view type, so only the ids keep them apart. A
            // duplicated id in the layout would still bind, with two fields resolving to whichever
            // view the search meets first.
            id = R.id.myQuestCreate;
            TalrevanQuestDashboardEntranceView myQuestCreate = ViewBindings.findChildViewById(rootView, id);
            if (myQuestCreate == null) {
                break missingId;
            }

            id = R.id.myQuestMyCreation;
            TalrevanQuestDashboardEntranceView myQuestMyCreation = ViewBindings.findChildViewById(rootView, id);
            if (myQuestMyCreation == null) {
                break missingId;
            }

            id = R.id.myQuestMyParticipation;
            TalrevanQuestDashboardEntranceView myQuestMyParticipation = ViewBindings.findChildViewById(rootView, id);
            if (myQuestMyParticipation == null) {
                break missingId;
            }

            id = R.id.my_quest_section;
            LinearLayout myQuestSection = ViewBindings.findChildViewById(rootView, id);
            if (myQuestSection == null) {
                break missingId;
            }

            id = R.id.navigation_bar_profile;
            TalrevanNavigationBarRightTwoButtons navigationBarProfile = ViewBindings.findChildViewById(rootView, id);
            if (navigationBarProfile == null) {
                break missingId;
            }

            // The nine RecyclerView lookups are each required, even for lists a screen may leave
            // empty. An empty list still needs its view present in the layout.
            id = R.id.profile_album_recycler_view;
            RecyclerView profileAlbumRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (profileAlbumRecyclerView == null) {
                break missingId;
            }

            id = R.id.profile_beats_recycler_view;
            RecyclerView profileBeatsRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (profileBeatsRecyclerView == null) {
                break missingId;
            }

            id = R.id.profileContentTab;
            TalrevanTabBar profileContentTab = ViewBindings.findChildViewById(rootView, id);
            if (profileContentTab == null) {
                break missingId;
            }

            id = R.id.profile_home_scroll_view;
            NestedScrollView profileHomeScrollView = ViewBindings.findChildViewById(rootView, id);
            if (profileHomeScrollView == null) {
                break missingId;
            }

            id = R.id.profileMediaLayout;
            ConstraintLayout profileMediaLayout = ViewBindings.findChildViewById(rootView, id);
            if (profileMediaLayout == null) {
                break missingId;
            }

            id = R.id.profileMessageError;
            TalrevanOverlayMessageError profileMessageError = ViewBindings.findChildViewById(rootView, id);
            if (profileMessageError == null) {
                break missingId;
            }

            id = R.id.profile_my_video_recycler_view;
            RecyclerView profileMyVideoRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (profileMyVideoRecyclerView == null) {
                break missingId;
            }

            id = R.id.profile_playlist_recycler_view;
            RecyclerView profilePlaylistRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (profilePlaylistRecyclerView == null) {
                break missingId;
            }

            id = R.id.profile_purchase_recycler_view;
            RecyclerView profilePurchaseRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (profilePurchaseRecyclerView == null) {
                break missingId;
            }

            id = R.id.profileQuestLayout;
            ConstraintLayout profileQuestLayout = ViewBindings.findChildViewById(rootView, id);
            if (profileQuestLayout == null) {
                break missingId;
            }

            id = R.id.profile_quest_recycler_view;
            RecyclerView profileQuestRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (profileQuestRecyclerView == null) {
                break missingId;
            }

            id = R.id.profile_top_contributors_recycler_view;
            RecyclerView profileTopContributorsRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (profileTopContributorsRecyclerView == null) {
                break missingId;
            }

            id = R.id.profile_top_tippers_recycler_view;
            RecyclerView profileTopTippersRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (profileTopTippersRecyclerView == null) {
                break missingId;
            }

            id = R.id.profile_tracks_recycler_view;
            RecyclerView profileTracksRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (profileTracksRecyclerView == null) {
                break missingId;
            }

            id = R.id.quest_section;
            FrameLayout questSection = ViewBindings.findChildViewById(rootView, id);
            if (questSection == null) {
                break missingId;
            }

            id = R.id.quest_section_barrier;
            Barrier questSectionBarrier = ViewBindings.findChildViewById(rootView, id);
            if (questSectionBarrier == null) {
                break missingId;
            }

            // If the element at R.id.root_container_profile is not a RelativeLayout, this
            // assignment throws ClassCastException before the null check runs.
            id = R.id.root_container_profile;
            RelativeLayout rootContainerProfile = ViewBindings.findChildViewById(rootView, id);
            if (rootContainerProfile == null) {
                break missingId;
            }

            id = R.id.skeleton_image;
            TalrevanSkeletonView skeletonImage = ViewBindings.findChildViewById(rootView, id);
            if (skeletonImage == null) {
                break missingId;
            }

            id = R.id.skeleton_layout;
            LinearLayout skeletonLayout = ViewBindings.findChildViewById(rootView, id);
            if (skeletonLayout == null) {
                break missingId;
            }

            id = R.id.skeleton_text1;
            TalrevanSkeletonView skeletonText1 = ViewBindings.findChildViewById(rootView, id);
            if (skeletonText1 == null) {
                break missingId;
            }

            id = R.id.skeleton_text2;
            TalrevanSkeletonView skeletonText2 = ViewBindings.findChildViewById(rootView, id);
            if (skeletonText2 == null) {
                break missingId;
            }

            id = R.id.social_section_scroller;
            HorizontalScrollView socialSectionScroller = ViewBindings.findChildViewById(rootView, id);
            if (socialSectionScroller == null) {
                break missingId;
            }

            // The SwipeRefreshLayout found here is a descendant of rootView, not rootView itself.
            // The root is always the ConstraintLayout cast in the return below.
            id = R.id.swipe_to_refresh;
            SwipeRefreshLayout swipeToRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipeToRefresh == null) {
                break missingId;
            }

            id = R.id.tv_label_my_album_profile;
            TalrevanSectionTitle tvLabelMyAlbumProfile = ViewBindings.findChildViewById(rootView, id);
            if (tvLabelMyAlbumProfile == null) {
                break missingId;
            }

            id = R.id.tv_label_my_instru_profile;
            TalrevanSectionTitle tvLabelMyInstruProfile = ViewBindings.findChildViewById(rootView, id);
            if (tvLabelMyInstruProfile == null) {
                break missingId;
            }

            id = R.id.tv_label_my_playlist_profile;
            TalrevanSectionTitle tvLabelMyPlaylistProfile = ViewBindings.findChildViewById(rootView, id);
            if (tvLabelMyPlaylistProfile == null) {
                break missingId;
            }

            id = R.id.tv_label_my_purchase_profile;
            TalrevanSectionTitle tvLabelMyPurchaseProfile = ViewBindings.findChildViewById(rootView, id);
            if (tvLabelMyPurchaseProfile == null) {
                break missingId;
            }

            id = R.id.tv_label_my_tracks_profile;
            TalrevanSectionTitle tvLabelMyTracksProfile = ViewBindings.findChildViewById(rootView, id);
            if (tvLabelMyTracksProfile == null) {
                break missingId;
            }

            id = R.id.tv_label_my_video_profile;
            TalrevanSectionTitle tvLabelMyVideoProfile = ViewBindings.findChildViewById(rootView, id);
            if (tvLabelMyVideoProfile == null) {
                break missingId;
            }

            id = R.id.tv_label_quest;
            TalrevanSectionTitle tvLabelQuest = ViewBindings.findChildViewById(rootView, id);
            if (tvLabelQuest == null) {
                break missingId;
            }

            id = R.id.tv_label_top_contributors;
            TalrevanSectionTitle tvLabelTopContributors = ViewBindings.findChildViewById(rootView, id);
            if (tvLabelTopContributors == null) {
                break missingId;
            }

            id = R.id.tv_label_top_tippers_profile;
            TalrevanSectionTitle tvLabelTopTippersProfile = ViewBindings.findChildViewById(rootView, id);
            if (tvLabelTopTippersProfile == null) {
                break missingId;
            }

            id = R.id.tv_number_subscriber_profile;
            TalrevanBodyTextView tvNumberSubscriberProfile = ViewBindings.findChildViewById(rootView, id);
            if (tvNumberSubscriberProfile == null) {
                break missingId;
            }

            id = R.id.tv_number_subscription_profile;
            TalrevanBodyTextView tvNumberSubscriptionProfile = ViewBindings.findChildViewById(rootView, id);
            if (tvNumberSubscriptionProfile == null) {
                break missingId;
            }

            id = R.id.tv_profile_no_quest;
            TalrevanBodyTextView tvProfileNoQuest = ViewBindings.findChildViewById(rootView, id);
            if (tvProfileNoQuest == null) {
                break missingId;
            }

            id = R.id.tv_profile_no_video;
            TalrevanBodyTextView tvProfileNoVideo = ViewBindings.findChildViewById(rootView, id);
            if (tvProfileNoVideo == null) {
                break missingId;
            }

            id = R.id.tv_subscriber_profile;
            TalrevanBodyTextView tvSubscriberProfile = ViewBindings.findChildViewById(rootView, id);
            if (tvSubscriberProfile == null) {
                break missingId;
            }

            id = R.id.tv_subscription_profile;
            TalrevanBodyTextView tvSubscriptionProfile = ViewBindings.findChildViewById(rootView, id);
            if (tvSubscriptionProfile == null) {
                break missingId;
            }

            id = R.id.tv_user_blocked;
            TalrevanBodyTextView tvUserBlocked = ViewBindings.findChildViewById(rootView, id);
            if (tvUserBlocked == null) {
                break missingId;
            }

            id = R.id.tv_user_description_profile;
            TalrevanBodyTextView tvUserDescriptionProfile = ViewBindings.findChildViewById(rootView, id);
            if (tvUserDescriptionProfile == null) {
                break missingId;
            }

            id = R.id.video_section;
            FrameLayout videoSection = ViewBindings.findChildViewById(rootView, id);
            if (videoSection == null) {
                break missingId;
            }

            // This is the final lookup. Once it passes, every local variable is non-null and the
            // return below runs.
            id = R.id.view_profile;
            ConstraintLayout viewProfile = ViewBindings.findChildViewById(rootView, id);
            if (viewProfile == null) {
                break missingId;
            }

            // The cast requires the view passed to bind to be a ConstraintLayout. Any other root
            // class throws ClassCastException here, even after all 77 children were found.
            return new FragmentProfileBinding((ConstraintLayout) rootView, actionMyWallet,
                    actionPromote, actionShareMyProfile, actionsLayoutBarrier,
                    ambassadorMessageBtn, avatarInnerBoarder, backgroundProfile, btnAllowUser,
                    btnFollowProfile, btnTipProfile, btnUnfollowProfile, completeProfile,
                    contentLoadingProgressBarProfileBlocked, donationAnimationLarge,
                    donationAnimationMini, fragmentContainerProfile, imgBattleProfile,
                    imgMessageProfile, imgNotifProfile, imgUserProfile, layoutBlocked,
                    layoutContent, layoutFollowProfile, layoutSocialSection,
                    linearActionLayoutMyProfile, linearActionLayoutProfile,
                    linearFollowLayoutProfile, liveLabel, locationCategoryProfile,
                    locationCategoryProfileScroller, myQuestCreate, myQuestMyCreation,
                    myQuestMyParticipation, myQuestSection, navigationBarProfile,
                    profileAlbumRecyclerView, profileBeatsRecyclerView, profileContentTab,
                    profileHomeScrollView, profileMediaLayout, profileMessageError,
                    profileMyVideoRecyclerView, profilePlaylistRecyclerView,
                    profilePurchaseRecyclerView, profileQuestLayout, profileQuestRecyclerView,
                    profileTopContributorsRecyclerView, profileTopTippersRecyclerView,
                    profileTracksRecyclerView, questSection, questSectionBarrier,
                    rootContainerProfile, skeletonImage, skeletonLayout, skeletonText1,
                    skeletonText2, socialSectionScroller, swipeToRefresh, tvLabelMyAlbumProfile,
                    tvLabelMyInstruProfile, tvLabelMyPlaylistProfile, tvLabelMyPurchaseProfile,
                    tvLabelMyTracksProfile, tvLabelMyVideoProfile, tvLabelQuest,
                    tvLabelTopContributors, tvLabelTopTippersProfile, tvNumberSubscriberProfile,
                    tvNumberSubscriptionProfile, tvProfileNoQuest, tvProfileNoVideo,
                    tvSubscriberProfile, tvSubscriptionProfile, tvUserBlocked,
                    tvUserDescriptionProfile, videoSection, viewProfile);
        }
        // getResourceName returns the "package:type/entry" form. A missing first view would be
        // reported as "Missing required view with ID: com.talrevan.app:id/actionMyWallet", which
        // names the layout entry rather than the raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException is thrown instead of returning null, so callers never receive a
        // binding with an absent view. Any caller wanting to recover must catch this exception
        // around inflate or bind.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
