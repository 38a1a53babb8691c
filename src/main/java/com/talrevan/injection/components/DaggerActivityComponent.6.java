package com.talrevan.injection.components;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.talrevan.ui.arena.search.ArenaSearchResultsFragment;
import com.talrevan.ui.arena.search.ArenaSearchResultsFragment_MembersInjector;
import com.talrevan.ui.arena.search.ArenaSearchSuggestionsFragment;
import com.talrevan.ui.arena.search.ArenaSearchSuggestionsFragment_MembersInjector;
import com.talrevan.ui.arena.search.beat.ArenaSearchBeatFragment;
import com.talrevan.ui.arena.search.beat.ArenaSearchBeatFragment_MembersInjector;
import com.talrevan.ui.arena.search.global.ArenaGlobalSearchFragment;
import com.talrevan.ui.arena.search.global.ArenaGlobalSearchFragment_MembersInjector;
import com.talrevan.ui.arena.search.hashtag.ArenaSearchHashtagFragment;
import com.talrevan.ui.arena.search.hashtag.ArenaSearchHashtagFragment_MembersInjector;
import com.talrevan.ui.arena.search.playlist.ArenaSearchPlaylistFragment;
import com.talrevan.ui.arena.search.playlist.ArenaSearchPlaylistFragment_MembersInjector;
import com.talrevan.ui.arena.search.user.ArenaSearchUserFragment;
import com.talrevan.ui.arena.search.user.ArenaSearchUserFragment_MembersInjector;
import com.talrevan.ui.arena.search.video.ArenaSearchVideoFragment;
import com.talrevan.ui.arena.search.video.ArenaSearchVideoFragment_MembersInjector;
import com.talrevan.ui.authen.menu.AuthenticationMenu;
import com.talrevan.ui.authen.menu.AuthenticationMenu_MembersInjector;
import com.talrevan.ui.authen.menu.SocialMediaAuthenFragment;
import com.talrevan.ui.authen.menu.SocialMediaAuthenFragment_MembersInjector;
import com.talrevan.ui.authen.signin.SignInActivity;
import com.talrevan.ui.authen.signin.SignInActivity_MembersInjector;
import com.talrevan.ui.authen.signin.email.SignInEmailFragment;
import com.talrevan.ui.authen.signin.email.SignInEmailFragment_MembersInjector;
import com.talrevan.ui.authen.signin.resetpassword.SignInResetPasswordFragment;
import com.talrevan.ui.authen.signin.resetpassword.SignInResetPasswordFragment_MembersInjector;
import com.talrevan.ui.authen.signup.SignUpActivity;
import com.talrevan.ui.authen.signup.SignUpActivity_MembersInjector;
import com.talrevan.ui.authen.signup.birthdate.SignUpBirthDateFragment;
import com.talrevan.ui.authen.signup.birthdate.SignUpBirthDateFragment_MembersInjector;
import com.talrevan.ui.authen.signup.condition.SignUpConditionFragment;
import com.talrevan.ui.authen.signup.condition.SignUpConditionFragment_MembersInjector;
import com.talrevan.ui.authen.signup.emailphone.EmailFormFragment;
import com.talrevan.ui.authen.signup.emailphone.EmailFormFragment_MembersInjector;
import com.talrevan.ui.authen.signup.emailphone.SignUpEmailPhoneFragment;
import com.talrevan.ui.authen.signup.emailphone.SignUpEmailPhoneFragment_MembersInjector;
import com.talrevan.ui.authen.signup.password.SignUpPasswordFragment;
import com.talrevan.ui.authen.signup.password.SignUpPasswordFragment_MembersInjector;
import com.talrevan.ui.authen.signup.username.SignUpUsernameFragment;
import com.talrevan.ui.authen.signup.username.SignUpUsernameFragment_MembersInjector;
import com.talrevan.ui.authen.verification.phonenumber.PhoneNumberFormFragment;
import com.talrevan.ui.authen.verification.phonenumber.PhoneNumberFormFragment_MembersInjector;
import com.talrevan.ui.base.BaseActivity_MembersInjector;
import com.talrevan.ui.beatfilter.BeatFilterActivity;
import com.talrevan.ui.beatfilter.BeatFilterActivity_MembersInjector;
import com.talrevan.ui.buybeats.BuyBeatsActivity;
import com.talrevan.ui.buybeats.BuyBeatsActivity_MembersInjector;
import com.talrevan.ui.buybeats.infopayment.BuyBeatPaymentInfoFragment;
import com.talrevan.ui.buybeats.infopayment.BuyBeatPaymentInfoFragment_MembersInjector;
import com.talrevan.ui.buybeats.licences.ChooseLicenceFragment;
import com.talrevan.ui.buybeats.licences.ChooseLicenceFragment_MembersInjector;
import com.talrevan.ui.mypurchase.MyBoughtBeatsFragment;
import com.talrevan.ui.mypurchase.MyBoughtBeatsFragment_MembersInjector;
import com.talrevan.ui.notification.avatar.NotificationAvatarVH;
import com.talrevan.ui.notification.avatar.NotificationAvatarVH_MembersInjector;
import com.talrevan.ui.notification.avataraction.NotificationAvatarActionVH;
import com.talrevan.ui.notification.avataraction.NotificationAvatarActionVH_MembersInjector;
import com.talrevan.ui.notification.avatarthumb.NotificationAvatarThumbVH;
import com.talrevan.ui.notification.avatarthumb.NotificationAvatarThumbVH_MembersInjector;
import com.talrevan.ui.notification.icon.NotificationTalrevanVH;
import com.talrevan.ui.notification.icon.NotificationTalrevanVH_MembersInjector;
import com.talrevan.ui.notification.iconthumb.NotificationTalrevanThumbVH;
import com.talrevan.ui.notification.iconthumb.NotificationTalrevanThumbVH_MembersInjector;
import com.talrevan.ui.notification.live.NotificationLiveVH;
import com.talrevan.ui.notification.live.NotificationLiveVH_MembersInjector;
import com.talrevan.ui.onboarding.OnboardingActivity;
import com.talrevan.ui.onboarding.OnboardingActivity_MembersInjector;
import com.talrevan.ui.onboarding.intro.OnboardingIntroPagerFragment;
import com.talrevan.ui.onboarding.intro.OnboardingIntroPagerFragment_MembersInjector;
import com.talrevan.ui.onboarding.preparecontent.OnboardingRegisterFragment;
import com.talrevan.ui.onboarding.preparecontent.OnboardingRegisterFragment_MembersInjector;
import com.talrevan.ui.widgets.feedcontentview.KeakItemView_MembersInjector;
import com.talrevan.ui.widgets.rotatablekeakitem.RotatableKeakItemView;
import com.talrevan.ui.widgets.rotatablekeakitem.RotatableKeakItemView_MembersInjector;
import com.talrevan.ui.widgets.suggestioncommentinput.BaseSuggestionInput;
import com.talrevan.ui.widgets.suggestioncommentinput.BaseSuggestionInput_MembersInjector;
import dagger.internal.Preconditions;

/**
 * Fills the fields of activities, fragments, view holders and views. App-wide values are read from
 * applicationComponent, and the rest come from this class's own get...Presenter() and
 * getPlatformManager() methods. Every inject method changes the instance passed in and returns
 * that same object.
 */
public final class DaggerActivityComponent implements ActivityComponent {
  /**
   * Source of the app-wide values: the API error bus, user data manager, analytics and
   * notification managers, and the application itself. Every value read from it here is
   * null-checked before it is stored in a field.
   */
  private final ApplicationComponent applicationComponent;

  /**
   * Because the method returns its own argument, callers may ignore the result. The presenter is
   * fetched from getSuggestionInputPresenter() at the time of the call, and this method keeps no
   * reference to it.
   */
  @CanIgnoreReturnValue
  private BaseSuggestionInput injectBaseSuggestionInput(BaseSuggestionInput instance) {
    BaseSuggestionInput_MembersInjector.injectPresenter(
        instance, getSuggestionInputPresenter());
    return instance;
  }

  /**
   * Fragments and view holders like this one get only their own presenter. Nothing from a base
   * class is set here, unlike the activity methods further down.
   */
  @CanIgnoreReturnValue
  private ArenaSearchUserFragment injectArenaSearchUserFragment(ArenaSearchUserFragment instance) {
    ArenaSearchUserFragment_MembersInjector.injectMPresenter(instance, getArenaSearchUserPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private ArenaSearchSuggestionsFragment injectArenaSearchSuggestionsFragment(
      ArenaSearchSuggestionsFragment instance) {
    ArenaSearchSuggestionsFragment_MembersInjector.injectMPresenter(
        instance, getArenaSearchSuggestionsPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private ArenaSearchVideoFragment injectArenaSearchVideoFragment(
      ArenaSearchVideoFragment instance) {
    ArenaSearchVideoFragment_MembersInjector.injectMPresenter(instance, getArenaSearchVideoPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private ArenaSearchBeatFragment injectArenaSearchBeatFragment(ArenaSearchBeatFragment instance) {
    ArenaSearchBeatFragment_MembersInjector.injectMPresenter(instance, getArenaSearchBeatPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private ArenaSearchPlaylistFragment injectArenaSearchPlaylistFragment(
      ArenaSearchPlaylistFragment instance) {
    ArenaSearchPlaylistFragment_MembersInjector.injectMPresenter(
        instance, getArenaSearchPlaylistPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private ArenaSearchResultsFragment injectArenaSearchResultsFragment(
      ArenaSearchResultsFragment instance) {
    ArenaSearchResultsFragment_MembersInjector.injectMPresenter(
        instance, getArenaSearchResultsPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private ArenaSearchHashtagFragment injectArenaSearchHashtagFragment(
      ArenaSearchHashtagFragment instance) {
    ArenaSearchHashtagFragment_MembersInjector.injectMPresenter(
        instance, getArenaSearchHashtagPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private ArenaGlobalSearchFragment injectArenaGlobalSearchFragment(
      ArenaGlobalSearchFragment instance) {
    ArenaGlobalSearchFragment_MembersInjector.injectMPresenter(instance, getArenaGlobalSearchPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private MyBoughtBeatsFragment injectMyBoughtBeatsFragment(MyBoughtBeatsFragment instance) {
    MyBoughtBeatsFragment_MembersInjector.injectPresenter(instance, getMyBoughtBeatsPresenter());
    return instance;
  }

  /**
   * Base-class fields (error bus, platform manager, user manager) are set first and the subclass
   * presenter last, so the supertype's members are in place before the subclass's own. SignUp,
   * SignIn, BeatFilter and BuyBeats follow the same steps in the same order, so keep them matching
   * when adding a field.
   */
  @CanIgnoreReturnValue
  private OnboardingActivity injectOnboardingActivity(OnboardingActivity instance) {
    // If talrevanApiErrorBus() returns null, this throws NullPointerException with the given message.
    // Injection then fails right away instead of leaving a null field to be found later.
    BaseActivity_MembersInjector.injectMTalrevanApiErrorBus(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.talrevanApiErrorBus(),
            "Cannot return null from a non-@Nullable component method"));
    // Unlike the two applicationComponent values around it, getPlatformManager() is not wrapped in
    // a null check here.
    BaseActivity_MembersInjector.injectMPlatformManager(instance, getPlatformManager());
    // If userDataManager() returns null, the exception comes after the error bus and platform
    // manager are already set. The activity is then left partly injected and has no presenter.
    BaseActivity_MembersInjector.injectMUserManager(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.userDataManager(),
            "Cannot return null from a non-@Nullable component method"));
    // Runs only once all three BaseActivity fields have been set without an exception.
    OnboardingActivity_MembersInjector.injectMPresenter(instance, getOnboardingActivityPresenter());
    return instance;
  }

  /**
   * The same three BaseActivity steps as injectOnboardingActivity, in the same order, come before
   * the sign-up presenter.
   */
  @CanIgnoreReturnValue
  private SignUpActivity injectSignUpActivity(SignUpActivity instance) {
    BaseActivity_MembersInjector.injectMTalrevanApiErrorBus(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.talrevanApiErrorBus(),
            "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectMPlatformManager(instance, getPlatformManager());
    BaseActivity_MembersInjector.injectMUserManager(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.userDataManager(),
            "Cannot return null from a non-@Nullable component method"));
    SignUpActivity_MembersInjector.injectPresenter(instance, getSignUpPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private SignUpConditionFragment injectSignUpConditionFragment(SignUpConditionFragment instance) {
    SignUpConditionFragment_MembersInjector.injectMPresenter(instance, getSignUpConditionPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private SignUpEmailPhoneFragment injectSignUpEmailPhoneFragment(SignUpEmailPhoneFragment instance) {
    SignUpEmailPhoneFragment_MembersInjector.injectMPresenter(instance, getSignUpEmailPhonePresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private SignUpPasswordFragment injectSignUpPasswordFragment(SignUpPasswordFragment instance) {
    SignUpPasswordFragment_MembersInjector.injectMPresenter(instance, getSignUpPasswordPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private SignUpUsernameFragment injectSignUpUsernameFragment(SignUpUsernameFragment instance) {
    SignUpUsernameFragment_MembersInjector.injectMPresenter(instance, getSignUpUsernamePresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private AuthenticationMenu injectAuthenticationMenu(AuthenticationMenu instance) {
    AuthenticationMenu_MembersInjector.injectPresenter(instance, getAuthenticationMenuPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private SocialMediaAuthenFragment injectSocialMediaAuthenFragment(
      SocialMediaAuthenFragment instance) {
    SocialMediaAuthenFragment_MembersInjector.injectPresenter(
        instance, getSocialMediaAuthenPresenter());
    return instance;
  }

  /**
   * The same three BaseActivity steps as injectOnboardingActivity, in the same order, come before
   * the sign-in presenter.
   */
  @CanIgnoreReturnValue
  private SignInActivity injectSignInActivity(SignInActivity instance) {
    BaseActivity_MembersInjector.injectMTalrevanApiErrorBus(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.talrevanApiErrorBus(),
            "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectMPlatformManager(instance, getPlatformManager());
    BaseActivity_MembersInjector.injectMUserManager(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.userDataManager(),
            "Cannot return null from a non-@Nullable component method"));
    SignInActivity_MembersInjector.injectPresenter(instance, getSignInPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private SignInEmailFragment injectSignInEmailFragment(SignInEmailFragment instance) {
    SignInEmailFragment_MembersInjector.injectMPresenter(instance, getSignInEmailPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private com.talrevan.ui.authen.verification.entercode.EnterCodeFragment injectEnterCodeFragment2(
      com.talrevan.ui.authen.verification.entercode.EnterCodeFragment instance) {
    com.talrevan.ui.authen.verification.entercode.EnterCodeFragment_MembersInjector.injectMPresenter(
        instance, getEnterCodePresenter2());
    return instance;
  }

  @CanIgnoreReturnValue
  private EmailFormFragment injectEmailFormFragment(EmailFormFragment instance) {
    EmailFormFragment_MembersInjector.injectMPresenter(instance, getEmailFormPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private PhoneNumberFormFragment injectPhoneNumberFormFragment(PhoneNumberFormFragment instance) {
    PhoneNumberFormFragment_MembersInjector.injectMPresenter(instance, getPhoneNumberFormPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private SignInResetPasswordFragment injectSignInResetPasswordFragment(
      SignInResetPasswordFragment instance) {
    SignInResetPasswordFragment_MembersInjector.injectMPresenter(
        instance, getSignInResetPasswordPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private SignUpBirthDateFragment injectSignUpBirthDateFragment(SignUpBirthDateFragment instance) {
    SignUpBirthDateFragment_MembersInjector.injectMPresenter(instance, getSignUpBirthDatePresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private ChooseLicenceFragment injectChooseLicenceFragment(ChooseLicenceFragment instance) {
    ChooseLicenceFragment_MembersInjector.injectPresenter(instance, getChooseLicencePresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private BuyBeatPaymentInfoFragment injectBuyBeatPaymentInfoFragment(
      BuyBeatPaymentInfoFragment instance) {
    BuyBeatPaymentInfoFragment_MembersInjector.injectPresenter(
        instance, getBuyBeatPaymentInfoPresenter());
    return instance;
  }

  /**
   * The same three BaseActivity steps as injectOnboardingActivity, in the same order, come before
   * the beat filter presenter.
   */
  @CanIgnoreReturnValue
  private BeatFilterActivity injectBeatFilterActivity(BeatFilterActivity instance) {
    BaseActivity_MembersInjector.injectMTalrevanApiErrorBus(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.talrevanApiErrorBus(),
            "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectMPlatformManager(instance, getPlatformManager());
    BaseActivity_MembersInjector.injectMUserManager(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.userDataManager(),
            "Cannot return null from a non-@Nullable component method"));
    BeatFilterActivity_MembersInjector.injectPresenter(instance, getBeatFilterPresenter());
    return instance;
  }

  /**
   * The same three BaseActivity steps as injectOnboardingActivity, in the same order, come before
   * the buy beats presenter.
   */
  @CanIgnoreReturnValue
  private BuyBeatsActivity injectBuyBeatsActivity(BuyBeatsActivity instance) {
    BaseActivity_MembersInjector.injectMTalrevanApiErrorBus(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.talrevanApiErrorBus(),
            "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectMPlatformManager(instance, getPlatformManager());
    BaseActivity_MembersInjector.injectMUserManager(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.userDataManager(),
            "Cannot return null from a non-@Nullable component method"));
    BuyBeatsActivity_MembersInjector.injectPresenter(instance, getBuyBeatsPresenter());
    return instance;
  }

  /**
   * This view holder gets no presenter. Instead it takes two app-wide managers directly, and a
   * null from either one stops injection with NullPointerException.
   */
  @CanIgnoreReturnValue
  private NotificationLiveVH injectNotificationLiveVH(NotificationLiveVH instance) {
    NotificationLiveVH_MembersInjector.injectAnalyticsManager(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.analyticsManager(),
            "Cannot return null from a non-@Nullable component method"));
    // Reached only if analyticsManager() was non-null. On failure here, the analytics field is
    // already set and the notification field is not.
    NotificationLiveVH_MembersInjector.injectNotificationManager(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.notifManager(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  @CanIgnoreReturnValue
  private OnboardingIntroPagerFragment injectOnboardingIntroPagerFragment(
      OnboardingIntroPagerFragment instance) {
    OnboardingIntroPagerFragment_MembersInjector.injectMPresenter(
        instance, getOnboardingIntroPagerPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private OnboardingRegisterFragment injectOnboardingRegisterFragment(
      OnboardingRegisterFragment instance) {
    OnboardingRegisterFragment_MembersInjector.injectMPresenter(instance, getOnboardingRegisterPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private NotificationAvatarThumbVH injectNotificationAvatarThumbVH(
      NotificationAvatarThumbVH instance) {
    NotificationAvatarThumbVH_MembersInjector.injectPresenter(
        instance, getNotificationAvatarThumbVHPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private NotificationTalrevanThumbVH injectNotificationTalrevanThumbVH(
      NotificationTalrevanThumbVH instance) {
    NotificationTalrevanThumbVH_MembersInjector.injectPresenter(
        instance, getNotificationTalrevanThumbVHPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private NotificationAvatarActionVH injectNotificationAvatarActionVH(
      NotificationAvatarActionVH instance) {
    NotificationAvatarActionVH_MembersInjector.injectPresenter(
        instance, getNotificationAvatarActionVHPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private NotificationTalrevanVH injectNotificationTalrevanVH(NotificationTalrevanVH instance) {
    NotificationTalrevanVH_MembersInjector.injectPresenter(instance, getNotificationTalrevanVHPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private NotificationAvatarVH injectNotificationAvatarVH(NotificationAvatarVH instance) {
    NotificationAvatarVH_MembersInjector.injectPresenter(instance, getNotificationAvatarVHPresenter());
    return instance;
  }

  /**
   * RotatableKeakItemView is passed to KeakItemView_MembersInjector, so it has to stay a
   * KeakItemView subtype for this method to compile. The KeakItemView fields are set first, then
   * the view's own presenter.
   */
  @CanIgnoreReturnValue
  private RotatableKeakItemView injectRotatableKeakItemView(RotatableKeakItemView instance) {
    // mPresenter and presenter are separate fields filled from different getters,
    // getKeakPresenter() and getRotatableKeakItemPresenter(). Both are set on every successful
    // injection.
    KeakItemView_MembersInjector.injectMPresenter(instance, getKeakPresenter());
    // A null from application() throws NullPointerException after mPresenter is set, which leaves
    // the view's own presenter unset.
    KeakItemView_MembersInjector.injectMTalrevanApp(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.application(),
            "Cannot return null from a non-@Nullable component method"));
    RotatableKeakItemView_MembersInjector.injectPresenter(
        instance, getRotatableKeakItemPresenter());
    return instance;
  }
}
