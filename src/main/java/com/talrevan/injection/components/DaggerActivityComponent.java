package com.talrevan.injection.components;
import com.talrevan.ui.arena.search.ArenaSearchResultsPresenter;
import com.talrevan.ui.arena.search.beat.ArenaSearchBeatPresenter;
import com.talrevan.ui.arena.search.global.ArenaGlobalSearchPresenter;
import com.talrevan.ui.arena.search.hashtag.ArenaSearchHashtagPresenter;
import com.talrevan.ui.arena.search.playlist.ArenaSearchPlaylistPresenter;
import com.talrevan.ui.arena.search.video.ArenaSearchVideoPresenter;
import com.talrevan.ui.authen.menu.AuthenticationMenuPresenter;
import com.talrevan.ui.authen.menu.SocialMediaAuthenPresenter;
import com.talrevan.ui.authen.signin.SignInPresenter;
import com.talrevan.ui.authen.signin.email.SignInEmailPresenter;
import com.talrevan.ui.authen.signin.resetpassword.SignInResetPasswordPresenter;
import com.talrevan.ui.authen.signup.SignUpPresenter;
import com.talrevan.ui.authen.signup.birthdate.SignUpBirthDatePresenter;
import com.talrevan.ui.authen.signup.condition.SignUpConditionPresenter;
import com.talrevan.ui.authen.signup.emailphone.EmailFormPresenter;
import com.talrevan.ui.authen.signup.emailphone.SignUpEmailPhonePresenter;
import com.talrevan.ui.authen.signup.password.SignUpPasswordPresenter;
import com.talrevan.ui.authen.signup.username.SignUpUsernamePresenter;
import com.talrevan.ui.authen.verification.phonenumber.PhoneNumberFormPresenter;
import com.talrevan.ui.beatfilter.BeatFilterPresenter;
import com.talrevan.ui.buybeats.BuyBeatsPresenter;
import com.talrevan.ui.buybeats.confirmed.BuyBeatConfirmedPresenter;
import com.talrevan.ui.buybeats.infopayment.BuyBeatPaymentInfoPresenter;
import com.talrevan.ui.buybeats.infopaymentcoins.BuyBeatPaymentInfoCoinsPresenter;
import com.talrevan.ui.buybeats.licences.ChooseLicencePresenter;
import com.talrevan.ui.buycoins.BuyCoinsPresenter;
import com.talrevan.ui.livestream.LiveItemPresenter;
import com.talrevan.ui.livestream.LiveStreamPresenter;
import com.talrevan.ui.mypurchase.MyBoughtBeatsPresenter;
import com.talrevan.ui.notification.avatar.NotificationAvatarVHPresenter;
import com.talrevan.ui.notification.avataraction.NotificationAvatarActionVHPresenter;
import com.talrevan.ui.notification.avatarthumb.NotificationAvatarThumbVHPresenter;
import com.talrevan.ui.notification.icon.NotificationTalrevanVHPresenter;
import com.talrevan.ui.notification.iconthumb.NotificationTalrevanThumbVHPresenter;
import com.talrevan.ui.onboarding.OnboardingActivityPresenter;
import com.talrevan.ui.onboarding.intro.OnboardingIntroPagerPresenter;
import com.talrevan.ui.onboarding.preparecontent.OnboardingRegisterPresenter;
import com.talrevan.ui.tip.TipCurtainPresenter;
import com.talrevan.ui.verification.EnterCodePresenter;
import com.talrevan.ui.widgets.suggestioncommentinput.SuggestionInputPresenter;
import static dagger.internal.Preconditions.checkNotNull;

/**
 * Implements ActivityComponent by building each presenter on demand. App-wide dependencies come
 * from applicationComponent, and a few managers come from this class's own getters. Every
 * presenter getter is private and returns a fresh instance per call, so two screens asking for the
 * same presenter type never share state.
 */
public final class DaggerActivityComponent implements ActivityComponent {
  /**
   * Final and the only source of app-wide dependencies here. Every provision call on it is wrapped
   * in checkNotNull, so a null it returns surfaces as a NullPointerException when a presenter is
   * built.
   */
  private final ApplicationComponent applicationComponent;

  private ArenaGlobalSearchPresenter getArenaGlobalSearchPresenter() {
    // getContentManager is this class's own getter, so it gets no null check here, unlike the
    // applicationComponent calls beside it. Any null rule for it lives in that getter.
    return new ArenaGlobalSearchPresenter(getContentManager(),checkNotNull(applicationComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"));
  }

  private ArenaSearchHashtagPresenter getArenaSearchHashtagPresenter() {
    // The message string names the rule being enforced. The applicationComponent provision methods
    // are not marked @Nullable, so a null return is treated as a broken binding and fails at once.
    // It is not passed on to the presenter.
    return new ArenaSearchHashtagPresenter(checkNotNull(applicationComponent.suggestionsManager(), "Cannot return null from a non-@Nullable component method"),checkNotNull(applicationComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"));
  }

  private ArenaSearchResultsPresenter getArenaSearchResultsPresenter() {
    return new ArenaSearchResultsPresenter(checkNotNull(applicationComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"));
  }

  private ArenaSearchPlaylistPresenter getArenaSearchPlaylistPresenter() {
    return new ArenaSearchPlaylistPresenter(checkNotNull(applicationComponent.playlistManager(), "Cannot return null from a non-@Nullable component method"),checkNotNull(applicationComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"));
  }

  private ArenaSearchBeatPresenter getArenaSearchBeatPresenter() {
    return new ArenaSearchBeatPresenter(checkNotNull(applicationComponent.beatsDataManager(), "Cannot return null from a non-@Nullable component method"),checkNotNull(applicationComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"));
  }

  private ArenaSearchVideoPresenter getArenaSearchVideoPresenter() {
    // context is passed first here and in several other getters, but the positions vary. In
    // NotificationAvatarVHPresenter it is the last argument. Match each getter to its own
    // constructor rather than copying argument order between getters.
    return new ArenaSearchVideoPresenter(checkNotNull(applicationComponent.context(), "Cannot return null from a non-@Nullable component method"),getContentManager(),checkNotNull(applicationComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"));
  }

  private SuggestionInputPresenter getSuggestionInputPresenter() {
    return new SuggestionInputPresenter(checkNotNull(applicationComponent.suggestionsManager(), "Cannot return null from a non-@Nullable component method"));
  }

  private NotificationAvatarVHPresenter getNotificationAvatarVHPresenter() {
    // The notification view-holder presenters all take notifManager, but the argument lists differ
    // in size and order. For example, NotificationTalrevanVHPresenter takes only analytics and notif,
    // while NotificationAvatarVHPresenter adds context after them. Each getter must track its own
    // constructor.
    return new NotificationAvatarVHPresenter(checkNotNull(applicationComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"),checkNotNull(applicationComponent.notifManager(), "Cannot return null from a non-@Nullable component method"),checkNotNull(applicationComponent.context(), "Cannot return null from a non-@Nullable component method"));
  }

  private NotificationTalrevanVHPresenter getNotificationTalrevanVHPresenter() {
    return new NotificationTalrevanVHPresenter(checkNotNull(applicationComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"),checkNotNull(applicationComponent.notifManager(), "Cannot return null from a non-@Nullable component method"));
  }

  private NotificationAvatarActionVHPresenter getNotificationAvatarActionVHPresenter() {
    return new NotificationAvatarActionVHPresenter(checkNotNull(applicationComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"),checkNotNull(applicationComponent.notifManager(), "Cannot return null from a non-@Nullable component method"),checkNotNull(applicationComponent.userDataManager(), "Cannot return null from a non-@Nullable component method"));
  }

  private NotificationTalrevanThumbVHPresenter getNotificationTalrevanThumbVHPresenter() {
    return new NotificationTalrevanThumbVHPresenter(checkNotNull(applicationComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"),checkNotNull(applicationComponent.notifManager(), "Cannot return null from a non-@Nullable component method"));
  }

  private NotificationAvatarThumbVHPresenter getNotificationAvatarThumbVHPresenter() {
    return new NotificationAvatarThumbVHPresenter(checkNotNull(applicationComponent.context(), "Cannot return null from a non-@Nullable component method"),checkNotNull(applicationComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"),checkNotNull(applicationComponent.notifManager(), "Cannot return null from a non-@Nullable component method"));
  }

  private OnboardingActivityPresenter getOnboardingActivityPresenter() {
    // This is the only presenter built purely from a local getter, so it performs no checkNotNull
    // of its own.
    return new OnboardingActivityPresenter(getContentManager());
  }

  private OnboardingIntroPagerPresenter getOnboardingIntroPagerPresenter() {
    return new OnboardingIntroPagerPresenter(checkNotNull(applicationComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"));
  }

  private OnboardingRegisterPresenter getOnboardingRegisterPresenter() {
    // This is the only getter that uses smartFeedSessionManager and feedManager. It also takes no
    // analyticsManager, unlike most presenters here.
    return new OnboardingRegisterPresenter(checkNotNull(applicationComponent.authenticationManager(), "Cannot return null from a non-@Nullable component method"),checkNotNull(applicationComponent.smartFeedSessionManager(), "Cannot return null from a non-@Nullable component method"),checkNotNull(applicationComponent.feedManager(), "Cannot return null from a non-@Nullable component method"));
  }

  private SignUpPresenter getSignUpPresenter() {
    return new SignUpPresenter(checkNotNull(applicationComponent.userDataManager(), "Cannot return null from a non-@Nullable component method"),checkNotNull(applicationComponent.authenticationManager(), "Cannot return null from a non-@Nullable component method"),checkNotNull(applicationComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"));
  }

  private SignUpConditionPresenter getSignUpConditionPresenter() {
    return new SignUpConditionPresenter(checkNotNull(applicationComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"));
  }

  private SignUpEmailPhonePresenter getSignUpEmailPhonePresenter() {
    return new SignUpEmailPhonePresenter(checkNotNull(applicationComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"));
  }

  private SignUpPasswordPresenter getSignUpPasswordPresenter() {
    return new SignUpPasswordPresenter(checkNotNull(applicationComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"));
  }

  private SignUpUsernamePresenter getSignUpUsernamePresenter() {
    return new SignUpUsernamePresenter(checkNotNull(applicationComponent.userDataManager(), "Cannot return null from a non-@Nullable component method"),checkNotNull(applicationComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"));
  }

  private SignUpBirthDatePresenter getSignUpBirthDatePresenter() {
    return new SignUpBirthDatePresenter(checkNotNull(applicationComponent.context(), "Cannot return null from a non-@Nullable component method"),checkNotNull(applicationComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"));
  }

  private SignInPresenter getSignInPresenter() {
    return new SignInPresenter(checkNotNull(applicationComponent.userDataManager(), "Cannot return null from a non-@Nullable component method"),checkNotNull(applicationComponent.authenticationManager(), "Cannot return null from a non-@Nullable component method"),checkNotNull(applicationComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"));
  }

  private SignInEmailPresenter getSignInEmailPresenter() {
    return new SignInEmailPresenter(checkNotNull(applicationComponent.authenticationManager(), "Cannot return null from a non-@Nullable component method"),checkNotNull(applicationComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"));
  }

  private SignInResetPasswordPresenter getSignInResetPasswordPresenter() {
    return new SignInResetPasswordPresenter(checkNotNull(applicationComponent.authenticationManager(), "Cannot return null from a non-@Nullable component method"),checkNotNull(applicationComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"));
  }

  private PhoneNumberFormPresenter getPhoneNumberFormPresenter() {
    return new PhoneNumberFormPresenter(checkNotNull(applicationComponent.authenticationManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Two presenters share the simple name EnterCodePresenter. The import at the top takes
   * com.talrevan.ui.verification, so this one from authen.verification.entercode must stay fully
   * qualified, and its getter carries the 2 suffix to keep the method names distinct. Importing
   * this class as well would not compile.
   */
  private com.talrevan.ui.authen.verification.entercode.EnterCodePresenter getEnterCodePresenter2() {
    return new com.talrevan.ui.authen.verification.entercode.EnterCodePresenter(checkNotNull(applicationComponent.authenticationManager(), "Cannot return null from a non-@Nullable component method"),checkNotNull(applicationComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"));
  }

  private EmailFormPresenter getEmailFormPresenter() {
    return new EmailFormPresenter(checkNotNull(applicationComponent.userDataManager(), "Cannot return null from a non-@Nullable component method"),checkNotNull(applicationComponent.authenticationManager(), "Cannot return null from a non-@Nullable component method"));
  }

  private AuthenticationMenuPresenter getAuthenticationMenuPresenter() {
    return new AuthenticationMenuPresenter(checkNotNull(applicationComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"));
  }

  private SocialMediaAuthenPresenter getSocialMediaAuthenPresenter() {
    return new SocialMediaAuthenPresenter(checkNotNull(applicationComponent.context(), "Cannot return null from a non-@Nullable component method"),checkNotNull(applicationComponent.userDataManager(), "Cannot return null from a non-@Nullable component method"),checkNotNull(applicationComponent.authenticationManager(), "Cannot return null from a non-@Nullable component method"),checkNotNull(applicationComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"));
  }

  private ChooseLicencePresenter getChooseLicencePresenter() {
    // The argument order is financial, authentication, userData, then analytics. The buy-beat
    // getters below use other orders for the same managers, so take care when adding a parameter
    // to any of them.
    return new ChooseLicencePresenter(checkNotNull(applicationComponent.financialManager(), "Cannot return null from a non-@Nullable component method"),checkNotNull(applicationComponent.authenticationManager(), "Cannot return null from a non-@Nullable component method"),checkNotNull(applicationComponent.userDataManager(), "Cannot return null from a non-@Nullable component method"),checkNotNull(applicationComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"));
  }

  private MyBoughtBeatsPresenter getMyBoughtBeatsPresenter() {
    return new MyBoughtBeatsPresenter(checkNotNull(applicationComponent.context(), "Cannot return null from a non-@Nullable component method"),checkNotNull(applicationComponent.financialManager(), "Cannot return null from a non-@Nullable component method"),checkNotNull(applicationComponent.downloadManager(), "Cannot return null from a non-@Nullable component method"),checkNotNull(applicationComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"));
  }

  private BuyBeatsPresenter getBuyBeatsPresenter() {
    return new BuyBeatsPresenter(checkNotNull(applicationComponent.beatsDataManager(), "Cannot return null from a non-@Nullable component method"),checkNotNull(applicationComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"));
  }

  private BeatFilterPresenter getBeatFilterPresenter() {
    return new BeatFilterPresenter(checkNotNull(applicationComponent.context(), "Cannot return null from a non-@Nullable component method"),checkNotNull(applicationComponent.beatsDataManager(), "Cannot return null from a non-@Nullable component method"),checkNotNull(applicationComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"));
  }

  private BuyBeatPaymentInfoPresenter getBuyBeatPaymentInfoPresenter() {
    return new BuyBeatPaymentInfoPresenter(checkNotNull(applicationComponent.context(), "Cannot return null from a non-@Nullable component method"),checkNotNull(applicationComponent.financialManager(), "Cannot return null from a non-@Nullable component method"),checkNotNull(applicationComponent.authenticationManager(), "Cannot return null from a non-@Nullable component method"),checkNotNull(applicationComponent.userDataManager(), "Cannot return null from a non-@Nullable component method"),checkNotNull(applicationComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"));
  }

  private BuyBeatConfirmedPresenter getBuyBeatConfirmedPresenter() {
    // The order is context, financial, userData, download, authentication, analytics. This differs
    // from getBuyBeatPaymentInfoPresenter, where authentication comes before userData.
    return new BuyBeatConfirmedPresenter(checkNotNull(applicationComponent.context(), "Cannot return null from a non-@Nullable component method"),checkNotNull(applicationComponent.financialManager(), "Cannot return null from a non-@Nullable component method"),checkNotNull(applicationComponent.userDataManager(), "Cannot return null from a non-@Nullable component method"),checkNotNull(applicationComponent.downloadManager(), "Cannot return null from a non-@Nullable component method"),checkNotNull(applicationComponent.authenticationManager(), "Cannot return null from a non-@Nullable component method"),checkNotNull(applicationComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"));
  }

  private LiveItemPresenter getLiveItemPresenter() {
    // This mixes local getters (getKeaksManager, getCommentsManager) with checked
    // applicationComponent provisions. Only the latter are guarded against null at this point.
    return new LiveItemPresenter(checkNotNull(applicationComponent.context(), "Cannot return null from a non-@Nullable component method"),getKeaksManager(),getCommentsManager(),checkNotNull(applicationComponent.userDataManager(), "Cannot return null from a non-@Nullable component method"),checkNotNull(applicationComponent.cacheManager(), "Cannot return null from a non-@Nullable component method"),checkNotNull(applicationComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"));
  }

  private LiveStreamPresenter getLiveStreamPresenter() {
    // This has the widest argument list in the class, with eight dependencies. getKeaksManager and
    // getCommentsManager come from this class, and the rest come from applicationComponent. Java
    // evaluates arguments left to right, so if several provisions return null, the first one in
    // this list (context before liveSteamManager, and so on) is the one reported. Arguments bind
    // by position, and several share broad manager types, so any reordering of the constructor's
    // parameters must be mirrored here.
    return new LiveStreamPresenter(checkNotNull(applicationComponent.context(), "Cannot return null from a non-@Nullable component method"),checkNotNull(applicationComponent.liveSteamManager(), "Cannot return null from a non-@Nullable component method"),checkNotNull(applicationComponent.financialManager(), "Cannot return null from a non-@Nullable component method"),getKeaksManager(),getCommentsManager(),checkNotNull(applicationComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"),checkNotNull(applicationComponent.cacheManager(), "Cannot return null from a non-@Nullable component method"),checkNotNull(applicationComponent.userDataManager(), "Cannot return null from a non-@Nullable component method"));
  }

  private BuyCoinsPresenter getBuyCoinsPresenter() {
    // No context is passed here, unlike the other financial presenters nearby. The first argument
    // is userDataManager.
    return new BuyCoinsPresenter(checkNotNull(applicationComponent.userDataManager(), "Cannot return null from a non-@Nullable component method"),checkNotNull(applicationComponent.financialManager(), "Cannot return null from a non-@Nullable component method"),checkNotNull(applicationComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"));
  }

  private BuyBeatPaymentInfoCoinsPresenter getBuyBeatPaymentInfoCoinsPresenter() {
    return new BuyBeatPaymentInfoCoinsPresenter(checkNotNull(applicationComponent.context(), "Cannot return null from a non-@Nullable component method"),checkNotNull(applicationComponent.financialManager(), "Cannot return null from a non-@Nullable component method"),checkNotNull(applicationComponent.userDataManager(), "Cannot return null from a non-@Nullable component method"),checkNotNull(applicationComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"));
  }

  private TipCurtainPresenter getTipCurtainPresenter() {
    return new TipCurtainPresenter(checkNotNull(applicationComponent.context(), "Cannot return null from a non-@Nullable component method"),checkNotNull(applicationComponent.financialManager(), "Cannot return null from a non-@Nullable component method"),checkNotNull(applicationComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"));
  }
}
