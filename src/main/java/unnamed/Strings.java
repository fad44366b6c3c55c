package unnamed;

/**
 * The interface texts of one language. StringResources (English) and VietnameseStrings extend
 * this class and set every field in their constructors; getInstance() returns the active set.
 */
public abstract class Strings {
	/** The active set; created on first use. */
	private static Strings current;

	/**
	 * Returns the active set: Vietnamese until select(1) makes English active (MainCanvas does that
	 * at start when preference slot 16 is "1").
	 */
	public static Strings getInstance() {
		if (current == null)
			current = new VietnameseStrings();
		return current;
	}

	/** Returns 0 while the Vietnamese set is active and 1 while the English set is. */
	public static int b() {
		return getInstance() instanceof VietnameseStrings ? 0 : 1;
	}

	/** Makes the English set (index 1) or the Vietnamese set (any other index) the active one. */
	public void select(int index) {
		current = index == 1 ? new StringResources() : new VietnameseStrings();
		Globals.relabel();
	}

	// One field per text slot, in the order StringResources sets them. MainCanvas's
	// totalFieldLength sums every String field of this group.
	public String rootFolder, ok, verify, edit, update, info, backLabel, delete;
	public String login, send, support, help, operatorMeet, call, smiley, exit;
	public String manage, optionsLabel, choose, yes, no, transfer, change, addNick;
	public String addGroup, add, cancel, removeLabel, changeName, logout, chat, chatRoom;
	public String close, register, save, changeLabel, settings, changeMessage, chatWith, collapse;
	public String media, entertainment, viewNow, saveToPhone, capture, largePhoto, smallPhoto, sendMedia;
	public String download, howToPlay, normal, saveAgain, receivedPhoto, sentPhoto, savedPhoto, sendNext;
	public String updateLabel, previousPage, hideNotice, freeSms, pleaseWait, olaNick, displayName, reenterPassword;
	public String dtNumber, enterCodeAbove, birthDate, password, rememberPassword, hiddenLogin, connecting, emptyList;
	public String ola, chattingLabel, chatWindow, chatRoomLabel, yahoo, photoLibrary, noChatMessage, online;
	public String offline, noNickEntered, noPasswordEntered, chatWithLabel, wrongLoginError, recoverPasswordPrompt, wrongPassword, disableOlaPrompt;
	public String justOnline, justOffline, emptyListRow, toGroup, joinGroup, enterGroupName, gprsTimeout, nickExists;
	public String groupExists, nickNotExists, onlyDeleteEmptyGroup, deleteGroupPrompt, deleteNickPrompt, changeNickPrompt, changeGroupName, member;
	public String enterNewGroupName, logoutPrompt, enterContent, sendGroupMessage, sendToAll, withContent, versionExists, olaNew;
	public String updatePrompt, version, updateFailed, accountLoggedElsewhere, notFilledIn, spaceCharError, groupNameLength, nickSpecialChars;
	public String nickSpaces, nickInvalid, firstCharInvalid, lastCharInvalid, passwordLength, passwordsMustMatch, newPasswordsMustMatch, unknownError;
	public String codeInvalid, nickUsedOrInvalid, invalidLengthMessage, leaveChatRoomPrompt, connectionLostError, gprsWifiError, checkGprsHelp, afterHelloHelp;
	public String otherNetwork, viettel, offlineMessagesOf, yahooTitle, yahooNick, closeYahooPrompt, yahooAccountLoggedElsewhere, personal;
	public String enterDisplayName, enterPhoneNumber, changePassword, changeTheme, oldPassword, newPassword, confirmPassword, newMessage;
	public String roomFullPrompt, yahooLostConnection, yahooConnectionError, noYahooNick, enterOlaNick, enterGroupNameLabel, groupNameFee, enterYahooNick;
	public String nickToChat, exitChatRoom, noImage, emptyPhotoLibrary, deleteMediaPrompt, mediaSentToLibrary, withSize, withLength;
	public String viewNowPrompt, browserPrompt, phoneNoImageSupport, captureAndSend, captureError, sendPhotoPrompt, doneMessage, notSent;
	public String nickNoMorePhotos, photoExpired, game, gameLibraryEmpty, takePhoto, javaCameraUnsupported, gprsWifiProblem, forgotPassword;
	public String qwertyKeyboard, normalKeyboard, on, off, savedDone, mediaSentBySms, cannotSendMessage, sendBySms;
	public String smsFeePrompt, recipientPhone, sendingMediaTo, chooseNickFromChatting, cannotSendMoreImages, notOpened, image, photoSaved;
	public String onlineOnly, offlineNickOnly, display, groupChat, declineInvite, invite, inviteHelp, inviteStatus;
	public String normalStatus, chatGroup, addFriendInvite, addFriendHelp, justInvited, enterGroupChat, mustSelectInvite, inviteGroupConsent;
	public String alreadyInGroup, justJoinedGroup, declinedGroupInvite, justEnteredGroupChat, chattedMessages, newChatMessages, shownChatted, lostServerConnection;
	public String hidden, reconnecting, reconnectOk, justLeftGroupChat, registrationOk, verifyNickPrompt, notYourPhone, empty;
	public String avatar, saveInfo, infoUpdated, changeImage, changeInfo, olaMayClose, checkingLink, olaWillClose;
	public String platformError, chatHistory, viewInfo, addNickThis, chatWhen, contentNotFound, permissions, chattedWithYou;
	public String receivedImage, invitedGroupChat, maxPermissions, permissionTo, wrongOldPassword, loudspeaker, joinRoomFirst, roomCanChat;
	public String room, viewMore, viewImage, tapToView, fillInfo, media2, play, stop;
	public String pause, photoTaken, audio, video, memoryCard, mediaLibrary, record, start;
	public String pressStartRecord, recordingPress, fileRecorded, recordedLength, phoneNoRecord, recordVideo, flash, pressStartVideo;
	public String cameraNotReady, store, features, utilities, installAvatar, avatarFromPhoto, deleteAvatar, deleteAvatarPrompt;
	public String hideNick, showNick, settingsLabel, fontText, olaFont, phoneFont, languageChangedMessage, soundLabel;
	public String vibrate, chess, go, caro, gameLabel, notReady, inviteToGame, deleteFilePrompt;
	public String lazy, playLabel, withMe, refuseGame, acceptLoss, playAgain, playAgainLabel, inviteReplay;
	public String replayRequested, replayAccepted, replayDeclined, olaMe, homePage, loadLabel, sendMeSms, meMessage;
	public String meMessageSms, messageHash, interest, addNickToMe, stopInterest, removeNickFromMe, replies, listenPrompt;
	public String printText, group, otherGroup, createGroup, reply, meDescription, introduction, youHave;
	public String newMeMessage, notice, normalLabel, withPhotoAttach, withSoundAttach, withVideoAttach, sentMeMessage, unknown;
	public String viewPhoto, viewVideo, listenVoice, open, otherPage, graphicEffects, graphicsOffHint, language;
	public String vietnamese, english, changeNickAlias, moveGroup, options, setAliasFor, asYouWish, recoverHelp;
	public String protectHelp, gift, giftPrompt, menu, sendMeLabel, clock, changingServer, loggingIn;
	public String encrypting, olaInfo, olaVersion, developedBy, server, serverDev1, serverDev2, mobile;
	public String mobileDev, web, meUrl, webDev, graphics, graphicsArtist1, graphicsArtist2, graphicsArtist3;
	public String contributions, donatePrompt, thanksMessage, acceptRules, acceptText, viewRules, keyHelp, showChatContent;
	public String hideChatContent, gameLoseNotice, oldVersionNotice, invalidDisplayName, cannotGrantPermission, sharedImageMissing, cannotAddNickToGroup, invalidGroupName;
	public String accountNotActivated, accountLocked, spamWarning, invalidPermission, phoneNetworkDenied, serverBusy, contentMissing, actionNotAllowed;
	public String copy, paste, saving, directConnect, sendGroup, sendAll, sendOneText, withOlaChat;
	public String yahooCostPrompt, wonGame, tryHarder, congrats, lostGame, servicePrice, loading, dataSize;
	public String continuePrompt, justReceived1, tapToSee, capturedPhoto, audioLabel, videoLabel, file, whenReceiveMedia;
	public String showNotify, showInChat, view, viewGroup, offlineStatus, availableStatus, invisibleStatus, enterAccount;
	public String enterPassword, moreThan5, enterFullName, reenterPasswordOn, enterPhone, enterDigits, holdKey, toggleAccents;
	public String pressKey, toTypeVietnamese, lateMessage, oldPasswordEnter, newPasswordEnter, formatUnsupported, pressButton, toStart;
	public String operation, verifyNick, yahooSlowGprs, note, agreePrompt, sendingMessage, enterReceiverPhone, enterMeMessage;
	public String blockedNotice, unlockPrice, unlock, unlockedOk, unlockAt, justReleased, viewDetails, lowMemory;
	public String installFreeText, verified, notVerified, imageSize, defaultOption, smallSize, bigSize, veryBigSize;
	public String permissionError, genericError, clickToView, unsupportedSize, changeToSize, fileTooLarge, fileLocked, fileTooLargeCurrent;
	public String spamMedia, savingData, appStorePrompt, memoryFile, max1MB, max2MB, max20MB, reportOnline;
	public String reportOnlineLabel, reportPages, categories, newItems, prevPage, nextPage, chooseVipIcon, buy;
	public String vipFeature, copyPage, vip, giftLabel, purchaseSuccess, rememberMedia, saveChatList, saveChatContent;
	public String rssDescription, viewNews, badMedia, like, dislike, reload, showItems, rate;
	public String badNick, badMessage, vipKen, registerVip, enableProtection, disableProtection, giftVip, enterGiftNick;
	public String protectionOn, protectionOff, installMemory, typeVietnamese, typeNoAccent, typeDefault, vietnameseAccent, vietnameseNoAccent;
	public String requestGroupSent, viewWap, viewNewsLabel, saveEnded, listenTry, viewTry, day, share;
	public String bookmarks, bookmark, enterTitle, titleNoSpecial, deleteBookmark, deleteAll, deleteAllPrompt, deleteBookmarkPrompt;
	public String gender, male, female, other, warningOld, qcCode, savedToPhone, cannotSavePhone;
	public String fileNameEmpty, fileNameSpecial, overwritePrompt, enterFileName, olaStore, boughtItems, buyPrice, sellPrice;
	public String buyItemPrompt, price, buySuccess, justGaveItem, currentCoins, buyGift, giveLabel, toNick;
	public String present, equipment, equipPrompt, sellThis, sellPrompt, boughtItems2, viewHouse, sellSuccess;
	public String noItemsPrompt, kenSms, kenCard, notEnoughMoney, money, giftMoneyToNick, sendAmount, transferSuccess;
	public String updatedChange, justTransferred, shareCharacter, enterMessage, complete, afterLogin, currentCharacter, currentNickList;
	public String saveStatusMessage, olaLabel, saveNickList, meWhat, groupOwner, commonProblems, shareAssetsPrompt, playEgg;
	public String noEggs, eggCount, pick, next, eggPrompt, received, chooseRate, canOnlyUsePhone;
	public String toRecharge, accountNoPhone, gotten, remove, join, wantToPostInGroup, leaveGroup, leaveGroupPrompt;
	public String houseOffer, sn, sendGift, newMedia, setStartupLogo, logoChangeNote, logoChanged, priceReference;
	public String extendVip, addVipDaysNick, giftVipDays, transferVip, transferVipNote, transferVipPrompt, useUntil, declinedVip;
	public String receivedVip, from, receivedVipNotice, guide, prizes, waitingConsent, vipExpiringSoon, vipDaysLeft;
	public String updateRewardError, phoneNumberWarning, autoDeclineVip, autoDeclinedNick, chooseKul, memoryInsufficient, whatIsKul, sendKulOnion;
	public String before, seconds, minutes, hours, days, weeks, months, years;
	public String chooseNetwork, viewComments, smsPossible, smsTo, enterCardCode, cardLoaded, cardOwner, understandPrompt;
	public String continueLabel, infoLabel, phoneListKen, trustedPhone, noTrustedPhone, addPhone, deletePhone, enterPhoneLabel;
	public String supportKen;

	// The two lists: tab labels, and game names (index 0 is empty).
	public String[] chatMenuItems, gameChoices;

	// Texts that only some screens read, added after the slots above; totalFieldLength
	// leaves them out.
	public String aboutNotice, choiceTitle, errorMessage, lblNoItems, searchText, blockText;
	public String meLabel, newLabel, helpDialogTitle, subscribe, unsubscribe, subscribeTitle;
	public String difficultyTitle, difficultyFirstOption, difficultySecondOption, sfxTitle;
	public String levelTitle, levelFirstOption, levelSecondOption, levelThirdOption, levelFourthOption, hintTitle;
	public String shadowTitle, trailTitle, gridTitle, soundTitle;
	public String ghostTitle, autoSaveTitle, optionsTitle, sendPrefix;
}
