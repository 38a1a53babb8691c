/*
 * Holds integer view identifiers as public static final constants, one per name, with no methods
 * or state besides them. Other code passes these numbers to calls such as View.findViewById or
 * View.setId, so each constant links a name used in Java to a view placed in a layout. Each field
 * is a constant variable, so javac copies its value into every class that reads it, and such a
 * class keeps the old number until it is rebuilt. The values rise strictly from the first field to
 * the last, so every one is distinct.
 */
package com.talrevan.keakrcomponents;

/**
 * £ Automatically generated ressource IDs - DO NOT MODIFY ! £
 */
public final class R$id {

	/**
	 * Each field is a compile-time constant, so it can serve as a case label in a switch over a
	 * view's getId(). For example, a click handler can compare against actionButton (2131361886)
	 * and actionCancel (2131361887). No two fields here share a number, so such a switch never has
	 * two labels that collide.
	 */
	public static final int actionButton = 2131361886;
	public static final int actionCancel = 2131361887;
	public static final int actionMenuDescription = 2131361890;
	public static final int actionRight = 2131361893;
	/**
	 * actionsLayout (2131361914) and actionButton (2131361886) are separate numbers despite the
	 * shared prefix. A lookup with one never returns the view registered under the other.
	 */
	public static final int actionsLayout = 2131361914;
	public static final int activeButtonPopupCreate = 2131361916;
	public static final int addButton = 2131361935;
	public static final int amountTextView = 2131361958;
	/**
	 * animationCommentAuthorTextView (2131361965) is a different number from commentAuthorTextView
	 * (2131362394) further down. Code that handles both kinds of row must look each one up by its
	 * own constant; the shared suffix gives no link between them.
	 */
	public static final int animationCommentAuthorTextView = 2131361965;
	public static final int animationCommentContentText = 2131361966;
	public static final int animationTextLayout = 2131361969;
	public static final int arrowIcon = 2131362018;
	/**
	 * The seven avatar-prefixed fields run from 2131362043 through 2131362049, one apart. That
	 * spacing is only how the values fall here. Code that reached avatarView by adding 6 to avatar
	 * would depend on it and would break as soon as the numbers shift.
	 */
	public static final int avatar = 2131362043;
	public static final int avatarInnerBoarder = 2131362044;
	public static final int avatarPrimaryImageView = 2131362045;
	public static final int avatarSecondaryImageView = 2131362046;
	public static final int avatarShadowView = 2131362047;
	public static final int avatarTwin = 2131362048;
	/**
	 * findViewById returns null when no descendant carries the given number. A view that is absent
	 * from the inflated layout therefore shows up as null at the call site, not as an error from
	 * these constants.
	 */
	public static final int avatarView = 2131362049;
	public static final int badgeText = 2131362052;
	public static final int badgeView = 2131362053;
	/**
	 * banner_layout and banner_recycler_view use underscores, while most names here are camel
	 * case. Java identifiers match exactly, so callers must use this spelling; no alias exists
	 * under another form.
	 */
	public static final int banner_layout = 2131362055;
	public static final int banner_recycler_view = 2131362056;
	/**
	 * barrier and its three suffixed forms hold 2131362058 to 2131362061. Each is its own number,
	 * so referring to barrier never matches a view tagged with barrierAvatar.
	 */
	public static final int barrier = 2131362058;
	public static final int barrierAvatar = 2131362059;
	public static final int barrierButton = 2131362060;
	public static final int barrierPopupToaster = 2131362061;
	/**
	 * The battle fields come in numbered pairs, side 1 and side 2, spanning 2131362066 to
	 * 2131362074 with battleVersus last. No array maps 1 or 2 to these values, so code that picks
	 * a side has to choose the field explicitly, for example with a conditional on the side index.
	 */
	public static final int battleUser1 = 2131362066;
	public static final int battleUser1LocationIcon = 2131362067;
	public static final int battleUser1LocationText = 2131362068;
	public static final int battleUser2 = 2131362069;
	public static final int battleUser2LocationIcon = 2131362070;
	public static final int battleUser2LocationText = 2131362071;
	public static final int battleUsername1 = 2131362072;
	public static final int battleUsername2 = 2131362073;
	public static final int battleVersus = 2131362074;
	/**
	 * The six beatAction fields are consecutive, from 2131362085 to 2131362090. A switch on
	 * getId() can dispatch each action by its own case, and the order in which the fields appear
	 * plays no part in the lookup.
	 */
	public static final int beatActionAddToAlbum = 2131362085;
	public static final int beatActionAddToPlaylist = 2131362086;
	public static final int beatActionDownload = 2131362087;
	public static final int beatActionInfo = 2131362088;
	public static final int beatActionLink = 2131362089;
	public static final int beatActionShare = 2131362090;
	public static final int beatCategoryNameTextView = 2131362098;
	public static final int beatCategoryThumbnailImageView = 2131362100;
	public static final int beatCellDefault = 2131362101;
	public static final int beatCover = 2131362126;
	public static final int beatCrownImageView = 2131362127;
	public static final int beatDeleteIcon = 2131362128;
	public static final int beatDrillDownButton = 2131362129;
	public static final int beatEmptyBody = 2131362130;
	public static final int beatEmptyCover = 2131362131;
	public static final int beatEmptyTitle = 2131362132;
	public static final int beatFreeButton = 2131362135;
	public static final int beatGenres = 2131362136;
	public static final int beatIcon = 2131362137;
	public static final int beatInReviewText = 2131362138;
	public static final int beatKeakIt = 2131362139;
	public static final int beatLayout = 2131362140;
	/**
	 * beatLicence and its sub-fields from 2131362141 to 2131362154 share one prefix, but
	 * findViewById matches by number alone. If the same number is set on two views in one
	 * hierarchy, the lookup returns only the first one it reaches.
	 */
	public static final int beatLicence = 2131362141;
	public static final int beatLicenceCoinIcon = 2131362142;
	public static final int beatLicenceCoinPrice = 2131362143;
	public static final int beatLicenceCollapsedLayout = 2131362144;
	public static final int beatLicenceDetailsDropdown = 2131362145;
	public static final int beatLicenceDetailsItemText = 2131362147;
	public static final int beatLicenceDetailsLayout = 2131362148;
	public static final int beatLicenceDisk = 2131362149;
	public static final int beatLicenceInfoLayout = 2131362150;
	public static final int beatLicencePrice = 2131362151;
	public static final int beatLicenceSeeDetails = 2131362152;
	public static final int beatLicenceSquare = 2131362153;
	public static final int beatLicenceTitle = 2131362154;
	public static final int beatLikeCount = 2131362156;
	public static final int beatLikeIcon = 2131362157;
	public static final int beatMakerName = 2131362159;
	public static final int beatMoreIcon = 2131362160;
	public static final int beatNameTextView = 2131362161;
	public static final int beatNotPublicText = 2131362162;
	/**
	 * beatPrice (2131362165), beatPriceBarrier (2131362166), beatPriceButton (2131362167) and
	 * beatPriceLabelCoins (2131362169) are four unrelated numbers. Lookups must name the exact
	 * field rather than derive one from another.
	 */
	public static final int beatPrice = 2131362165;
	public static final int beatPriceBarrier = 2131362166;
	public static final int beatPriceButton = 2131362167;
	public static final int beatPriceLabelCoins = 2131362169;
	public static final int beatProgressBar = 2131362172;
	public static final int beatPromoteGreenStick = 2131362173;
	public static final int beatPromoteLabel = 2131362174;
	public static final int beatProtectionIconView = 2131362175;
	public static final int beatSquareThumbnail = 2131362185;
	public static final int beatStreamCount = 2131362186;
	public static final int beatStreamIcon = 2131362187;
	public static final int beatTextLayout = 2131362191;
	public static final int beatThumbnailPlayPauseIcon = 2131362192;
	public static final int beatTitle = 2131362198;
	/**
	 * beatmakerIconView, with a lowercase m, sits after beatTitle and holds its own value,
	 * 2131362211. It is not a variant of any beat-prefixed field above it.
	 */
	public static final int beatmakerIconView = 2131362211;
	public static final int bodyPopupButtons = 2131362229;
	public static final int bodyPopupCreate = 2131362230;
	public static final int bodyPopupOneBtn = 2131362231;
	public static final int bodyPopupPopupSwitch = 2131362232;
	public static final int bodyPopupToaster = 2131362233;
	public static final int bodyPopupTwoButton = 2131362234;
	public static final int bodyTextView = 2131362236;
	public static final int bottomLeftImageView = 2131362239;
	public static final int bottomRightImageView = 2131362241;
	public static final int buttonImageView = 2131362267;
	public static final int buttonNumberBadge = 2131362269;
	public static final int buttonPopupOneBtn = 2131362271;
	public static final int buttonPopupSwitch = 2131362272;
	public static final int buttonPopupTwoButton = 2131362273;
	public static final int buttonProgressBar = 2131362274;
	public static final int buttonTextView = 2131362275;
	/**
	 * calendarDay is camel case, while the calendar fields that follow use underscores. Both
	 * spellings must be kept exactly as written for references to compile.
	 */
	public static final int calendarDay = 2131362295;
	public static final int calendar_grid = 2131362296;
	public static final int calendar_header_layout = 2131362297;
	public static final int calendar_header_text = 2131362298;
	public static final int calendar_next = 2131362299;
	public static final int calendar_previous = 2131362300;
	/**
	 * The seven weekday fields hold 2131362301 to 2131362307, so as the values stand
	 * calendar_weekday_1 + 6 equals calendar_weekday_7. A loop built on that arithmetic would have
	 * to be checked whenever these numbers change, whereas an explicit array of the seven fields
	 * keeps working regardless of spacing.
	 */
	public static final int calendar_weekday_1 = 2131362301;
	public static final int calendar_weekday_2 = 2131362302;
	public static final int calendar_weekday_3 = 2131362303;
	public static final int calendar_weekday_4 = 2131362304;
	public static final int calendar_weekday_5 = 2131362305;
	public static final int calendar_weekday_6 = 2131362306;
	public static final int calendar_weekday_7 = 2131362307;
	public static final int calendar_weekdays = 2131362308;
	public static final int cardImageView = 2131362314;
	public static final int chat_recycler_view = 2131362337;
	public static final int checkBoxIconView = 2131362338;
	public static final int checkboxIcon = 2131362340;
	public static final int checkboxText = 2131362342;
	public static final int choiceCoinIcon = 2131362344;
	public static final int choiceText = 2131362345;
	public static final int closeIcon = 2131362362;
	public static final int closePopupToaster = 2131362363;
	public static final int coinCountLabel = 2131362365;
	public static final int coinIcon = 2131362366;
	public static final int coinsLabelPopupTwoButton = 2131362367;
	public static final int coinsViewCount = 2131362368;
	public static final int coinsViewImage = 2131362369;
	public static final int coinsViewPrice = 2131362370;
	public static final int collapseArrow = 2131362372;
	/**
	 * The seven commentApplink fields run from 2131362386 to 2131362392, with an Empty form beside
	 * Beat, Profile and Video but not beside Battle. Code that swaps a filled view for its empty
	 * counterpart can do so only for the three kinds that have one.
	 */
	public static final int commentApplinkBattle = 2131362386;
	public static final int commentApplinkBeat = 2131362387;
	public static final int commentApplinkBeatEmpty = 2131362388;
	public static final int commentApplinkProfile = 2131362389;
	public static final int commentApplinkProfileEmpty = 2131362390;
	public static final int commentApplinkVideo = 2131362391;
	public static final int commentApplinkVideoEmpty = 2131362392;
	public static final int commentAuthorBadgeView = 2131362393;
	public static final int commentAuthorTextView = 2131362394;
	public static final int commentBubbleAvatar = 2131362395;
	public static final int commentBubbleBackground = 2131362396;
	public static final int commentBubbleView = 2131362397;
	public static final int commentCoinIcon = 2131362400;
	public static final int commentContentText = 2131362401;
	public static final int commentDateTextView = 2131362402;
	public static final int commentEditText = 2131362403;
	public static final int commentReactionsLabel = 2131362406;
	public static final int connectionStatIcon = 2131362418;
	/**
	 * container (2131362422) and container2 (2131362423) differ by one but are unrelated as far as
	 * lookup goes. Using the wrong one finds nothing, or finds a different view.
	 */
	public static final int container = 2131362422;
	public static final int container2 = 2131362423;
	public static final int containerTitle = 2131362424;
	public static final int contentView = 2131362434;
	public static final int counterTextView = 2131362454;
	public static final int countryCheck = 2131362456;
	public static final int countryCode = 2131362457;
	public static final int countryName = 2131362458;
	public static final int curtainDividerSecondary = 2131362478;
	public static final int dateAndViewsTextView = 2131362511;
	public static final int dateTextView = 2131362512;
	public static final int debugText = 2131362514;
	public static final int descriptionTextView = 2131362529;
	/**
	 * divider (2131362546) and dividerLine (2131362549) are separate numbers, so a layout that
	 * tags its line with one cannot be found through the other.
	 */
	public static final int divider = 2131362546;
	public static final int dividerLine = 2131362549;
	public static final int donationClickLayout = 2131362556;
	public static final int donationName = 2131362557;
	public static final int drillDownEnter = 2131362569;
	public static final int drillDownTextView = 2131362572;
	public static final int dropdown = 2131362573;
	public static final int errorActionButton = 2131362618;
	public static final int errorBody = 2131362619;
	public static final int errorIcon = 2131362620;
	public static final int errorLine = 2131362623;
	public static final int errorTextView = 2131362624;
	public static final int errorTitle = 2131362625;
	public static final int expandArrow = 2131362679;
	public static final int extractScroller = 2131362685;
	public static final int fieldEditText = 2131362702;
	public static final int fieldTitle = 2131362704;
	public static final int filterDropdown = 2131362716;
	public static final int filterLayout = 2131362717;
	public static final int filterSeeMore = 2131362718;
	public static final int filterTagsLayout = 2131362719;
	public static final int filterTitle = 2131362720;
	/**
	 * firstThumbnailImageView (2131362722) and secondThumbnailImageView (2131363918) are far apart
	 * in value. Their values follow the order of the fields, not the number in the name, so
	 * nothing links first to second numerically.
	 */
	public static final int firstThumbnailImageView = 2131362722;
	public static final int flag = 2131362732;
	public static final int flagFr = 2131362733;
	public static final int flagIcon = 2131362734;
	public static final int flagUsa = 2131362735;
	public static final int greenView = 2131362772;
	/**
	 * The ten guideline fields hold consecutive values from 2131362776 to 2131362785. They are
	 * used by name, since ConstraintLayout constraints refer to a guideline by its id.
	 */
	public static final int guidelineBottom = 2131362776;
	public static final int guidelineEnd = 2131362777;
	public static final int guidelineHorizontal = 2131362778;
	public static final int guidelineShadowBottom = 2131362779;
	public static final int guidelineShadowEnd = 2131362780;
	public static final int guidelineShadowStart = 2131362781;
	public static final int guidelineShadowTop = 2131362782;
	public static final int guidelineStart = 2131362783;
	public static final int guidelineTop = 2131362784;
	public static final int guidelineVertical = 2131362785;
	/**
	 * The heading, icon and body popup families share suffixes such as OneBtn, Switch and
	 * TwoButton. A heading is paired with its button only by name, for example headingPopupOneBtn
	 * (2131362809) with buttonPopupOneBtn (2131362271). Nothing in the numbers ties the pair
	 * together.
	 */
	public static final int headingPopupButtons = 2131362806;
	public static final int headingPopupCreate = 2131362807;
	public static final int headingPopupFeedback = 2131362808;
	public static final int headingPopupOneBtn = 2131362809;
	public static final int headingPopupSwitch = 2131362810;
	public static final int headingPopupTwoButton = 2131362811;
	public static final int iconImageView = 2131362827;
	public static final int iconImageViewKeakOverlay = 2131362828;
	public static final int iconImageViewLiveOverlay = 2131362829;
	public static final int iconPopupButtons = 2131362831;
	public static final int iconPopupCreate = 2131362832;
	public static final int iconPopupFeedback = 2131362833;
	public static final int iconPopupOneBtn = 2131362834;
	public static final int iconPopupSwitch = 2131362835;
	public static final int iconPopupToaster = 2131362836;
	public static final int iconPopupTwoButton = 2131362837;
	public static final int iconView = 2131362838;
	public static final int iconView2 = 2131362839;
	public static final int iconView3 = 2131362840;
	public static final int imageButtonBackground = 2131362848;
	public static final int imageButtonText = 2131362849;
	public static final int imageView = 2131362850;
	public static final int inactiveButtonPopupCreate = 2131362863;
	public static final int inactiveButtonPopupTwoButton = 2131362864;
	public static final int inputText = 2131362875;
	public static final int keakThumbnail = 2131362919;
	/**
	 * The talrevan-prefixed fields sit between keakThumbnail and label, yet their values still
	 * rise: 2131362919, then 2131362929, then on to 2131362997 at label. The list is ordered by
	 * value, not strictly by name.
	 */
	public static final int talrevanBattleOverlay = 2131362929;
	public static final int talrevanCoverCombinedThumbnail = 2131362933;
	public static final int talrevanEditTextLinkTextFormField = 2131362935;
	public static final int talrevanIcon = 2131362937;
	public static final int talrevanIconViewTalrevanLinkTextFormField = 2131362938;
	public static final int talrevanKeakOverlay = 2131362940;
	public static final int talrevanLiveOverlay = 2131362951;
	public static final int talrevanOverlayProgressLoading = 2131362958;
	public static final int talrevanOverlayProgressPending = 2131362959;
	public static final int talrevanOverlayProgressProblem = 2131362960;
	public static final int talrevanPopupHolder = 2131362966;
	public static final int talrevanProgressCircularProgress = 2131362967;
	public static final int talrevanProgressImgLayout = 2131362968;
	public static final int talrevanProgressImgLoading = 2131362969;
	public static final int talrevanProgressImgPending = 2131362970;
	public static final int talrevanProgressImgProblem = 2131362971;
	/**
	 * Loading, Pending and Problem each have an image and a paragraph field, six numbers from
	 * 2131362969 to 2131362974. Code that shows one state and hides the others must touch each of
	 * the six by name.
	 */
	public static final int talrevanProgressParagraphLoading = 2131362972;
	public static final int talrevanProgressParagraphPending = 2131362973;
	public static final int talrevanProgressParagraphProblem = 2131362974;
	public static final int talrevanRectangleCombinedThumbnail = 2131362976;
	public static final int talrevanRoundThumbnail = 2131362977;
	public static final int talrevanThumbnailView = 2131362992;
	public static final int label = 2131362997;
	public static final int labelCoinsIcon = 2131362998;
	public static final int labelCoinsText = 2131362999;
	public static final int labelIcon = 2131363001;
	public static final int labelText = 2131363005;
	public static final int lastMessageTextView = 2131363009;
	public static final int leftIcon = 2131363034;
	public static final int leftIconView = 2131363035;
	public static final int likeAction = 2131363044;
	public static final int likeLabel = 2131363045;
	public static final int link = 2131363052;
	public static final int linkButton = 2131363053;
	public static final int liveLabel = 2131363087;
	public static final int liveLabelLiveOverlay = 2131363088;
	public static final int livePendingText = 2131363094;
	public static final int loadingIcon = 2131363138;
	public static final int locationIcon = 2131363141;
	public static final int locationTextView = 2131363142;
	public static final int lottieAnimationView = 2131363145;
	public static final int mainMenuDivider = 2131363152;
	public static final int menuAlertIconView = 2131363190;
	public static final int menuProfileIconView = 2131363191;
	public static final int menuSearchIconView = 2131363192;
	public static final int menuStreetIconView = 2131363193;
	public static final int menuStudioIconView = 2131363194;
	public static final int messageInput = 2131363198;
	public static final int messageInputActionCamera = 2131363199;
	public static final int messageInputActionPicture = 2131363200;
	public static final int messageInputActionSound = 2131363201;
	public static final int messageInputSend = 2131363202;
	public static final int messageInputText = 2131363203;
	public static final int messageTextView = 2131363205;
	public static final int middle = 2131363209;
	public static final int moreIcon = 2131363223;
	public static final int multiSlider = 2131363248;
	public static final int navigationCoinsCount = 2131363279;
	public static final int numberBadge = 2131363321;
	public static final int onboardingStyleBackgroundImageView = 2131363342;
	public static final int onboardingStyleNameTextView = 2131363343;
	public static final int onlineDot = 2131363345;
	/**
	 * overlayLive and overlayVideo fields carry distinct numbers even where the suffix matches.
	 * overlayLiveShare is 2131363361 and overlayVideoShare is 2131363370, so a handler for one
	 * overlay does not catch taps on the other.
	 */
	public static final int overlayLiveGift = 2131363360;
	public static final int overlayLiveShare = 2131363361;
	public static final int overlayLiveValid = 2131363362;
	public static final int overlayLiveValidFloatingLayout = 2131363363;
	public static final int overlayVideoAddToPlaylist = 2131363365;
	public static final int overlayVideoComment = 2131363366;
	public static final int overlayVideoCommentNumber = 2131363367;
	public static final int overlayVideoMore = 2131363369;
	public static final int overlayVideoShare = 2131363370;
	public static final int overlayVideoShareNumber = 2131363371;
	public static final int overlayVideoValid = 2131363372;
	public static final int overlayVideoValidNumber = 2131363373;
	public static final int overlayVideoVote = 2131363374;
	public static final int overlayVideoVoteLayout = 2131363375;
	public static final int overlayVideoVoteProgress = 2131363376;
	public static final int overlayVideoVoteText = 2131363377;
	public static final int paragraphToggleRightText = 2131363385;
	public static final int phoneNumberPrefix = 2131363423;
	public static final int playCursor = 2131363427;
	public static final int playIcon = 2131363428;
	public static final int playerDurationText = 2131363436;
	public static final int playerEndBarrier = 2131363437;
	public static final int playerForceIcon = 2131363438;
	public static final int playerPlayPauseIcon = 2131363451;
	public static final int playerSeekBar = 2131363453;
	public static final int playlistBeat = 2131363464;
	public static final int playlistThumbnail = 2131363478;
	public static final int popupButtonsLayout = 2131363486;
	public static final int primaryIcon = 2131363500;
	public static final int primaryTextView = 2131363501;
	public static final int privacyIcon = 2131363502;
	public static final int prizeCardImageView = 2131363508;
	public static final int prizeCardLabel = 2131363509;
	public static final int profileEmptyAvatar = 2131363536;
	public static final int profileEmptyBody = 2131363537;
	public static final int profileEmptyUsername = 2131363538;
	public static final int progressBar = 2131363552;
	public static final int progressCircularView = 2131363553;
	public static final int progressLayout = 2131363556;
	public static final int progressTextView = 2131363557;
	public static final int promoSeekBar = 2131363562;
	public static final int promoSeekValueText = 2131363563;
	public static final int promoteLabelKeakOverlay = 2131363568;
	public static final int promotionAppearingText = 2131363579;
	public static final int promotionBeatThumbnail = 2131363580;
	public static final int promotionContentBody = 2131363581;
	public static final int promotionContentTitle = 2131363582;
	public static final int promotionKeakThumbnail = 2131363584;
	public static final int promotionProgressBar = 2131363585;
	public static final int promotionProgressText = 2131363586;
	public static final int promotionSpentText = 2131363587;
	public static final int promotionThumbnailBottomBarrier = 2131363588;
	public static final int promotionThumbnailEndBarrier = 2131363589;
	public static final int promotionThumbnailTopBarrier = 2131363590;
	/**
	 * purcentageDisplay, purcentageTextView and purcentageTextView2 hold 2131363601 to 2131363603.
	 * Callers must use this spelling, and the trailing 2 makes a separate view id, not an index.
	 */
	public static final int purcentageDisplay = 2131363601;
	public static final int purcentageTextView = 2131363602;
	public static final int purcentageTextView2 = 2131363603;
	public static final int questAuthorIcon = 2131363604;
	public static final int questAuthorUsername = 2131363605;
	public static final int questBackground = 2131363606;
	public static final int questBackgroundVisual = 2131363607;
	public static final int questBeatThumbnail = 2131363608;
	public static final int questBottomLayout = 2131363609;
	public static final int questCardCoinLabel = 2131363610;
	public static final int questCardFireLabel = 2131363611;
	public static final int questCardPrimaryButton = 2131363612;
	public static final int questCardProgressBar = 2131363613;
	public static final int questCardProgressText = 2131363614;
	public static final int questCardSubtitle = 2131363615;
	public static final int questCardTitle = 2131363616;
	public static final int questCardUserAvatar = 2131363617;
	public static final int questCheckedIcon = 2131363618;
	public static final int questCoinIcon = 2131363619;
	public static final int questContentBody = 2131363633;
	public static final int questContentRightIcon = 2131363634;
	public static final int questContentTitle = 2131363635;
	public static final int questDetailButton = 2131363653;
	public static final int questDetailCoinIcon = 2131363654;
	public static final int questDetailCoinLabel = 2131363655;
	public static final int questDetailCoinsCount = 2131363656;
	/**
	 * questDetailCoinsPerParticipantText (2131363657) and quest_detail_coins_per_participant_text
	 * (2131363699) are two different numbers. A view tagged with one is not found by looking up
	 * the other.
	 */
	public static final int questDetailCoinsPerParticipantText = 2131363657;
	public static final int questDetailContentLayout = 2131363658;
	public static final int questDetailDescriptionText = 2131363662;
	public static final int questDetailProgressBar = 2131363668;
	public static final int questDetailProgressText = 2131363669;
	public static final int questDetailToWinText = 2131363670;
	public static final int questDetailTopLayout = 2131363671;
	public static final int questHorizontalProgressBar = 2131363677;
	public static final int questKeakThumbnail = 2131363678;
	public static final int questMiniCurrent = 2131363681;
	public static final int questMiniHorizontalProgressBar = 2131363682;
	public static final int questMiniIconBackground = 2131363683;
	public static final int questMiniIconView = 2131363684;
	public static final int questMiniMax = 2131363685;
	public static final int questProgressText = 2131363689;
	public static final int questThumbnailBottomBarrier = 2131363690;
	public static final int questThumbnailEndBarrier = 2131363691;
	public static final int questThumbnailTopBarrier = 2131363692;
	public static final int questToDistributeText = 2131363693;
	public static final int questToWinText = 2131363694;
	public static final int questTopLayout = 2131363695;
	/**
	 * quest_coins_count (2131363698) is not the same value as questDetailCoinsCount (2131363656).
	 * As with the pair above, the camel-case and underscore spellings name separate views.
	 */
	public static final int quest_coins_count = 2131363698;
	public static final int quest_detail_coins_per_participant_text = 2131363699;
	public static final int rankingCoins = 2131363704;
	public static final int rankingMetal = 2131363705;
	public static final int rankingRectangle = 2131363706;
	public static final int rankingText = 2131363707;
	public static final int reactions_layout = 2131363709;
	public static final int rectangleThumbnailBig = 2131363715;
	public static final int rectangleThumbnailImageView = 2131363716;
	public static final int rectangleThumbnailProgress = 2131363717;
	public static final int rightBadgeView = 2131363818;
	public static final int rightIcon = 2131363824;
	public static final int rightIconView = 2131363825;
	public static final int rightSecondaryIconView = 2131363826;
	public static final int rightTextView = 2131363827;
	public static final int roundThumbnailHole = 2131363857;
	public static final int roundThumbnailImageView = 2131363858;
	public static final int searchEditText = 2131363883;
	public static final int searchIcon = 2131363886;
	public static final int searchView = 2131363893;
	public static final int secondThumbnailImageView = 2131363918;
	public static final int secondaryIcon = 2131363919;
	public static final int secondaryTextView = 2131363920;
	/**
	 * seekBarCurrentValueMax (2131363925) has a lower value than seekBarCurrentValueMin
	 * (2131363926). Min and Max here are only names; nothing about these numbers orders the two
	 * views.
	 */
	public static final int seekBarCurrentValueMax = 2131363925;
	public static final int seekBarCurrentValueMin = 2131363926;
	public static final int seekContainer = 2131363928;
	public static final int seekEndTimeText = 2131363929;
	public static final int seekStartTimeText = 2131363930;
	public static final int sendCommentIcon = 2131363937;
	public static final int smallTextView = 2131364060;
	public static final int space_bottom = 2131364077;
	public static final int space_status_bar = 2131364079;
	public static final int space_top = 2131364082;
	public static final int splitThumbnail = 2131364087;
	public static final int squareThumbnailImageView = 2131364094;
	/**
	 * The stream count and stream icon fields come in KeakOverlay and LiveOverlay forms,
	 * 2131364108 to 2131364111. Each overlay's views are found only through its own pair.
	 */
	public static final int streamCountTextViewKeakOverlay = 2131364108;
	public static final int streamCountTextViewLiveOverlay = 2131364109;
	public static final int streamIconKeakOverlay = 2131364110;
	public static final int streamIconLiveOverlay = 2131364111;
	public static final int studioCardBody = 2131364113;
	public static final int studioCardImage = 2131364114;
	public static final int studioCardPrimaryButton = 2131364115;
	public static final int studioCardPrimaryButtonAdditional = 2131364116;
	public static final int studioCardSecondaryButton = 2131364117;
	public static final int studioCardTitle = 2131364118;
	public static final int subjectText = 2131364123;
	public static final int subscribeSeparator = 2131364126;
	public static final int subscribeTextView = 2131364127;
	public static final int subtitleText = 2131364130;
	public static final int subtitleTextView = 2131364131;
	public static final int subtitleView = 2131364132;
	public static final int switchCompat = 2131364150;
	public static final int switchTextView = 2131364152;
	public static final int switchToggle = 2131364153;
	public static final int switchToggleRightText = 2131364154;
	public static final int tabDivider = 2131364156;
	public static final int tabLayout = 2131364157;
	public static final int tagLabelExitIcon = 2131364159;
	public static final int tagLabelText = 2131364160;
	public static final int tasklist = 2131364180;
	/**
	 * textView, textView3 and textView4 hold 2131364191 to 2131364193. The digits in the names are
	 * part of each identifier and do not match positions in the sequence of values.
	 */
	public static final int textView = 2131364191;
	public static final int textView3 = 2131364192;
	public static final int textView4 = 2131364193;
	public static final int thumbnailView = 2131364211;
	public static final int titleIcon = 2131364233;
	public static final int titleLabel = 2131364234;
	public static final int titleLayout = 2131364235;
	public static final int titleText = 2131364236;
	public static final int titleTextView = 2131364237;
	public static final int titleTextViewKeakOverlay = 2131364238;
	public static final int titleView = 2131364239;
	public static final int titledFormPopupCreate = 2131364242;
	public static final int togglePopupSwitch = 2131364244;
	public static final int tooltipBubbleView = 2131364245;
	public static final int tooltipContent = 2131364254;
	public static final int tooltipIcon = 2131364266;
	public static final int tooltipTextLayout = 2131364280;
	public static final int tooltipTitle = 2131364281;
	public static final int topLeftImageView = 2131364288;
	public static final int topRightImageView = 2131364290;
	public static final int topShadow = 2131364291;
	public static final int topicTitleLabel = 2131364297;
	public static final int topic_description_text = 2131364298;
	public static final int unreadBackground = 2131364376;
	public static final int unreadDot = 2131364377;
	/**
	 * usernameBottomTextViewOverlay and usernameTopTextViewOverlay are 2131364407 and 2131364411.
	 * The four username fields between them are separate lookups, so each label is addressed on
	 * its own.
	 */
	public static final int usernameBottomTextViewOverlay = 2131364407;
	public static final int usernameTextView = 2131364408;
	public static final int usernameTextViewKeakOverlay = 2131364409;
	public static final int usernameTextViewLiveOverlay = 2131364410;
	public static final int usernameTopTextViewOverlay = 2131364411;
	public static final int usernameVideoNameTextView = 2131364412;
	public static final int username_and_message = 2131364413;
	public static final int videoEmptyBody = 2131364428;
	public static final int videoEmptyThumbnail = 2131364429;
	public static final int videoEmptyTitle = 2131364430;
	public static final int videoNameTextView = 2131364431;
	/**
	 * viewerCountLabel holds the largest value here, 2131364465. That is 16119182 below
	 * Integer.MAX_VALUE (2147483647), so every field is a positive int with no overflow.
	 */
	public static final int viewerCountLabel = 2131364465;

}
