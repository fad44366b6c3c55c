/*
 * Builds the main menu's buttons, its three keyboard focus orders and a layout that stacks the
 * rows upward from the bottom bar. The constructor creates the items before building focus orders
 * and laying out, because both read the item fields. Several buttons are static fields, so each
 * new MainMenu replaces the ones other code reads. updateItemStatus marks changed messages in the
 * list with a new-count title prefix and moves them to the top.
 */
package unnamed;

public class MainMenu extends BaseMenu {

	/**
	 * Whether the exit prompt is still to be shown once.
	 */
	public static boolean firstRun = true;

	public static ActionButton exitAppItem;

	public static ActionButton settingsItem;

	public static ActionButton optionsItem;

	public static ActionButton helpItem;

	private ActionButton closeItem;
	
	public static ActionButton extraItem;


	/**
	 * Each of the three arrays holds seven buttons in navigation order and reads fields set by
	 * createItems, so it must run after it.
	 */
	protected void buildFocusOrder() {
		focusOrder.primary = new ActionButton[7];			
		focusOrder.primary[0] = firstRowItem;
		focusOrder.primary[1] = fullscreenItem;
		focusOrder.primary[2] = restartItem;
		focusOrder.primary[3] = pauseItem;
		focusOrder.primary[4] = closeItem;
		focusOrder.primary[5] = reloadItem;
		focusOrder.primary[6] = volumeItem;
				
		focusOrder.secondary = new ActionButton[7];			
		focusOrder.secondary[0] = firstRowItem;
		focusOrder.secondary[1] = zoomItem;
		focusOrder.secondary[2] = fullscreenItem;
		focusOrder.secondary[3] = restartItem;
		focusOrder.secondary[4] = pauseItem;
		focusOrder.secondary[5] = closeItem;
		focusOrder.secondary[6] = reloadItem;

		focusOrder.tertiary = new ActionButton[7];			
		focusOrder.tertiary[0] = volumeItem;
		focusOrder.tertiary[1] = firstRowItem;
		focusOrder.tertiary[2] = zoomItem;
		focusOrder.tertiary[3] = fullscreenItem;
		focusOrder.tertiary[4] = pauseItem;
		focusOrder.tertiary[5] = closeItem;
		focusOrder.tertiary[6] = reloadItem;
		
		// Leaves room for five rows above the bottom bar; a 320 pixel screen, 30 pixel bar and 40
		// pixel rows give 320 - 30 - 200 = 90.
		shortMenuTop = MainCanvas.screenHeight - BaseScreen.bottomBarHeight - itemHeight * 5;
		
	}
	
	
	/**
	 * Constructor
	 */
	public MainMenu() {

		super();
		// Mode 0 makes layoutItems label the mode button with the online-only string.
		mode = 0;
		setUp();		
		this.createItems();
		this.buildFocusOrder();
		this.layoutItems();
	}

	
	/**
	 * Creates the node's sub items.
	 */
	private void createItems() {
		MainMenu.helpItem = new ActionButton(Strings.getInstance().guide,
				new HelpAction2(this));
		MainMenu.extraItem = new ActionButton(Strings.getInstance().vipKen,
				new OpenWebsiteAction(this));
		MainMenu.exitAppItem = new ActionButton(Strings.getInstance().exit,
				new ExitAction(this));
		MainMenu.settingsItem = new ActionButton(Strings.getInstance().settingsLabel,
				new OptionsAction(this));
		
		// The logout button lives in a BaseMenu static field, so it is shared beyond this menu.
		BaseMenu.saveExitItem = new ActionButton(
				Strings.getInstance().logout,
				new ConfirmSaveAction(this));
		
		this.closeItem = new ActionButton(
				Strings.getInstance().close,
				new BackAction(this));

		// The free rows: the selected contact's profile, the egg game and the utilities.
		this.optionalItem = new ActionButton(Strings.getInstance().infoLabel,
				new MenuCommands.Run(MenuCommands.PROFILE));
		this.lowerItem = new ActionButton(Strings.getInstance().playEgg,
				new MenuCommands.Run(MenuCommands.EGGS));
		this.bottomItem = new ActionButton(Strings.getInstance().utilities,
				new MenuCommands.Run(MenuCommands.UTILITIES));
		// Not a plain command: its action opens a sub-menu in place of this menu.
		this.bottomItem.enabled = false;
		
	}
	
	public void layoutItems() {	
		
		// Row counters for the four menu tops: ir counts every row, jr rows from the second item
		// on, kr rows from the optional item on, lr rows from the common item on.
		int ir = 0;
		int jr = 0;
		int kr = 0;
		int lr = 0;

		this.clearItems();
		this.addItem(this.firstItem);
		ir++;
		this.addItem(this.secondItem);
		ir++;
		jr++;
		

		// The optional row is counted only when present, raising ir, jr and kr but not lr.
		if (this.optionalItem != null) {
			this.addItem(this.optionalItem);
			ir++;
			jr++;
			kr++;
		}

		this.addItem(commonItem);
		ir++;
		jr++;
		kr++;
		lr++;				
		
		this.addItem(middleItem);
		ir++;
		jr++;
		kr++;
		lr++;		
		
		this.addItem(lowerItem);
		ir++;
		jr++;
		kr++;
		lr++;		
		
		
		// The mode label is chosen at layout time, so relaying out after a mode change updates it.
		if (this.mode == 0) {
			modeItem.label = Strings.getInstance().onlineOnly;
		} else {
			modeItem.label = Strings.getInstance().offlineNickOnly;
		}
		
		this.addItem(modeItem);
		ir++;
		jr++;
		kr++;
		lr++;			
		
		this.addItem(bottomItem);
		ir++;
		jr++;
		kr++;
		lr++;	

		this.addItem(saveExitItem);
		ir++;
		jr++;
		kr++;
		lr++;		
		
		
		// Each top is screen height minus bar height minus its row count times item height; with
		// the optional row, ir is 9, jr 8, kr 7 and lr 6, so a 320 pixel screen, 30 pixel bar and
		// 30 pixel rows give 320 - 30 - 270 = 20.
		fullMenuTop = MainCanvas.screenHeight - BaseScreen.bottomBarHeight - itemHeight * ir;
		menuTopFromSecond = MainCanvas.screenHeight - BaseScreen.bottomBarHeight - itemHeight * jr;

		menuTopFromOptional = MainCanvas.screenHeight - BaseScreen.bottomBarHeight - itemHeight * kr;

		menuTopFromCommon = MainCanvas.screenHeight - BaseScreen.bottomBarHeight - itemHeight * lr;

        
	}

	public void onShow() {

		// The chat list is made the active list form before the base class shows the menu.
		MainCanvas.activeListForm = MainCanvas.chatListForm;
		super.onShow();
	}

	/**
	 * Matches each changed post to list entries by comparing entry keys with the post id as a
	 * string, then flags the entry, copies its new count and prefixes its title with the new label
	 * and formatted count.
	 */
	public void updateItemStatus(final Message [] changedBlogPosts) {
		// Any exception, including a null changedBlogPosts, is swallowed, and entries already
		// updated keep their changes.
		try {
			for (int i = 0; i < changedBlogPosts.length; i++) {
				for (int j = 0; j < list.groups.length; j++) {
					
					if (list.groups[j].getEntries() != null) {
						for (int z = 0; z < list.groups[j].getEntries().length; z++) {
							if (list.groups[j].getEntries()[z].getKey()
									.equals(String.valueOf(changedBlogPosts[i].getId()))) {										
								((Message)list.groups[j].getEntries()[z]).updated = true;
								((Message)list.groups[j].getEntries()[z]).newCount = changedBlogPosts[i].newCount;
								((Message)list.groups[j].getEntries()[z]).title = "("
										+ Strings.getInstance().newLabel
										+ " "
										+ AudioFormats.formatCount(changedBlogPosts[i]
												.newCount) + ") "
										+ ((Message)list.groups[j].getEntries()[z]).title;
								((Message)list.groups[j].getEntries()[z]).refresh();
							}
						}
					}
				}
			}
			
			// Moving to the top happens only after all titles are updated, and the groups are
			// rebuilt once at the end.
			for (int i = 0; i < changedBlogPosts.length; i++) {
				list.moveToTop(changedBlogPosts[i].getId());
			}
			
			list.rebuildGroups();
			
		} catch (Throwable t) {

		}
	}
	

}
