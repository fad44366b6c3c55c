package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Settings form whose selectors write their global flag as soon as the choice changes; Save then
 * persists them and Cancel restores only the level and palette.
 */
public class SettingsScreen extends ScrollForm
{

	TabBar colorRow;
	
	OptionSelector fontChoice;
	OptionSelector alarmSoundChoice;
	OptionSelector vibrateChoice;
	OptionSelector effectsChoice;
	OptionSelector languageChoice;

    OptionSelector difficultyChoice;
    OptionSelector sfxChoice;
    OptionSelector levelChoice;
    OptionSelector hintChoice;
    OptionSelector shadowChoice;
    OptionSelector trailChoice;
    OptionSelector gridChoice;
    OptionSelector soundChoice;
	OptionSelector ghostChoice;

    OptionSelector autoSaveChoice;

    // buttons
    ActionButton cancelButton;
    ActionButton saveButton;
    ActionButton defaultsButton;

    private int margin=10;
	/**
	 * Captured when the screen is built so that cancelling can put the level back after the level
	 * selector has changed it live.
	 */
	private int savedLevel=Globals.level;
		
	public SettingsScreen()
	{
		super();

		style=0;
		
		// Index 0 of every on/off selector means on, so each initial select below maps true to 0
		// and false to 1.
		colorRow = new TabBar(originX+margin);
		addComponent(colorRow);
		colorRow.setFocus(true);
		
		alarmSoundChoice = new OptionSelector(Strings.getInstance().soundLabel,
						 		new String[] {Strings.getInstance().on, Strings.getInstance().off},
								margin, 100);
		addComponent(alarmSoundChoice);
		alarmSoundChoice.left = originX+margin;
		// The first row leaves room for a title line under the tab bar; updateLayout repeats this
		// formula, so both places must change together.
		alarmSoundChoice.top = colorRow.top + colorRow.height+Fonts.titleFont.getHeight()+margin;
		alarmSoundChoice.relayout();
		if (MainCanvas.alarmSound)
			alarmSoundChoice.select(0, false);
		else
			alarmSoundChoice.select(1, false);	
		alarmSoundChoice.listener = new MusicListener(this);
		
		vibrateChoice = new OptionSelector(Strings.getInstance().vibrate,
						 		new String[] {Strings.getInstance().on, Strings.getInstance().off},
								margin, 100);
		addComponent(vibrateChoice);
		vibrateChoice.left = originX+margin;
		vibrateChoice.top = alarmSoundChoice.top + alarmSoundChoice.height+margin;
		vibrateChoice.relayout();
		if (MainCanvas.vibrateEnabled)
			vibrateChoice.select(0, false);
		else
			vibrateChoice.select(1, false);
		vibrateChoice.listener = new VibrateListener(this);
		
		fontChoice = new OptionSelector(Strings.getInstance().fontText,
										new String[]{Strings.getInstance().olaFont,Strings.getInstance().phoneFont},
										margin, 80);
		addComponent(fontChoice);
		fontChoice.left = originX+margin;
		fontChoice.top = vibrateChoice.top + vibrateChoice.height+margin;
		fontChoice.relayout();
		fontChoice.listener = new LanguageListener(this);
		// Language id 2 selects the second option; any other id shows the first, matching the 1 or
		// 2 written back in saveSettings.
		if (Fonts.languageId == 2)
			fontChoice.select(1,false);
		else
			fontChoice.select(0,false);
		
		effectsChoice = new OptionSelector(Strings.getInstance().graphicEffects,
						 		new String[] {Strings.getInstance().on, Strings.getInstance().off},
								margin, 100);
		addComponent(effectsChoice);
		effectsChoice.left = originX+margin;
		effectsChoice.top = fontChoice.top + fontChoice.height+margin;
		effectsChoice.relayout();
		effectsChoice.listener = new FontListener(this);
		if (MainCanvas.snowEnabled)
			effectsChoice.select(0, false);
		else
			effectsChoice.select(1, false);
			
		languageChoice = new OptionSelector(Strings.getInstance().language,
						 		new String[] {Strings.getInstance().vietnamese, Strings.getInstance().english},
								margin, 100);
		addComponent(languageChoice);
		languageChoice.left = originX+margin;
		languageChoice.top = effectsChoice.top + effectsChoice.height+margin;
		languageChoice.relayout();
		languageChoice.listener = new ThemeListener(this);
		// The initial theme comes from the type of the current strings object, not from a stored
		// preference.
		if (Strings.getInstance() instanceof VietnameseStrings)
			languageChoice.select(0,false);
		else
			languageChoice.select(1,false);

        difficultyChoice = new OptionSelector(Strings.getInstance().difficultyTitle,
                                new String[] {Strings.getInstance().difficultyFirstOption,Strings.getInstance().difficultySecondOption},
                                margin, 100);
        addComponent(difficultyChoice);
        difficultyChoice.left = originX+margin;
        difficultyChoice.top = languageChoice.top + languageChoice.height+margin;
        difficultyChoice.relayout();
        difficultyChoice.listener = new DifficultyListener(this);
        // Any difficulty other than 0 is shown as the second option.
        switch(Globals.difficulty)
        {
            case 0:difficultyChoice.select(0, false);
                break;
            default:difficultyChoice.select(1, false);
        }

        sfxChoice = new OptionSelector(Strings.getInstance().sfxTitle,
                                new String[] {Strings.getInstance().on, Strings.getInstance().off},
                                margin, 100);
        addComponent(sfxChoice);
        sfxChoice.left = originX+margin;
        sfxChoice.top = difficultyChoice.top + difficultyChoice.height+margin;
        sfxChoice.relayout();
        sfxChoice.listener = new SfxListener(this);
        if (Globals.sfxOn)
            sfxChoice.select(0, false);
        else
            sfxChoice.select(1, false);

        levelChoice = new OptionSelector(Strings.getInstance().levelTitle,
                                new String[] {Strings.getInstance().levelFirstOption, Strings.getInstance().levelSecondOption,Strings.getInstance().levelThirdOption,Strings.getInstance().levelFourthOption},
                                margin, 100);
        addComponent(levelChoice);
        levelChoice.left = originX+margin;
        levelChoice.top = sfxChoice.top + sfxChoice.height+margin;
        levelChoice.relayout();
        levelChoice.listener = new LevelListener(this);
        // Levels above 2, or negative, fall to the fourth option, so the selector never sees an
        // index beyond 3.
        switch (Globals.level)
        {
            case 0:levelChoice.select(0, false);
                break;
            case 1:levelChoice.select(1, false);
                break;
            case 2:levelChoice.select(2, false);
                break;
            default: levelChoice.select(3, false);
        }

        hintChoice = new OptionSelector(Strings.getInstance().hintTitle,
                                new String[] {Strings.getInstance().yes, Strings.getInstance().no},
                                margin, 100);
        addComponent(hintChoice);
        hintChoice.left = originX+margin;
        hintChoice.top = levelChoice.top + levelChoice.height+margin;
        hintChoice.relayout();
        hintChoice.listener = new HintListener(this);
        if (Globals.hintOn)
            hintChoice.select(0, false);
        else
            hintChoice.select(1, false);

        shadowChoice = new OptionSelector(Strings.getInstance().shadowTitle,
                                new String[] {Strings.getInstance().yes, Strings.getInstance().no},
                                margin, 100);
        addComponent(shadowChoice);
        shadowChoice.left = originX+margin;
        shadowChoice.top = hintChoice.top + hintChoice.height+margin;
        shadowChoice.relayout();
        shadowChoice.listener = new ShadowListener(this);
        if (Globals.shadowOn)
            shadowChoice.select(0, false);
        else
            shadowChoice.select(1, false);


        trailChoice = new OptionSelector(Strings.getInstance().trailTitle,
                                new String[] {Strings.getInstance().yes, Strings.getInstance().no},
                                margin, 100);
        addComponent(trailChoice);
        trailChoice.left = originX+margin;
        trailChoice.top = shadowChoice.top + shadowChoice.height+margin;
        trailChoice.relayout();
        trailChoice.listener = new TrailListener(this);
        if (Globals.trailOn)
            trailChoice.select(0, false);
        else
            trailChoice.select(1, false);


        gridChoice = new OptionSelector(Strings.getInstance().gridTitle,
                                new String[] {Strings.getInstance().display, Strings.getInstance().hidden},
                                margin, 100);
        addComponent(gridChoice);
        gridChoice.left = originX+margin;
        gridChoice.top = trailChoice.top + trailChoice.height+margin;
        gridChoice.relayout();
        gridChoice.listener = new GridListener(this);
        if (Globals.gridOn)
            gridChoice.select(0, false);
        else
            gridChoice.select(1, false);


        soundChoice = new OptionSelector(Strings.getInstance().soundTitle,
                                new String[] {Strings.getInstance().yes, Strings.getInstance().no},
                                margin, 100);
        addComponent(soundChoice);
        soundChoice.left = originX+margin;
        soundChoice.top = gridChoice.top + gridChoice.height+margin;
        soundChoice.relayout();
        soundChoice.listener = new SoundListener(this);
        if (Globals.soundOn)
            soundChoice.select(0, false);
        else
            soundChoice.select(1, false);

		ghostChoice = new OptionSelector(Strings.getInstance().ghostTitle,
                                new String[] {Strings.getInstance().yes, Strings.getInstance().no},
                                margin, 100);
        addComponent(ghostChoice);
        ghostChoice.left = originX+margin;
        ghostChoice.top = soundChoice.top + soundChoice.height+margin;
        ghostChoice.relayout();
        ghostChoice.listener = new GhostListener(this);
        if (Globals.ghostOn)
            ghostChoice.select(0, false);
        else
            ghostChoice.select(1, false);

        autoSaveChoice = new OptionSelector(Strings.getInstance().autoSaveTitle,
                                new String[] {Strings.getInstance().yes, Strings.getInstance().no},
                                margin, 100);
        addComponent(autoSaveChoice);
        autoSaveChoice.left = originX+margin;
        autoSaveChoice.top = ghostChoice.top + ghostChoice.height+margin;
        autoSaveChoice.relayout();
        autoSaveChoice.listener = new AutoSaveListener(this);
        if (MainCanvas.autoSaveEnabled)
            autoSaveChoice.select(0, false);
        else
            autoSaveChoice.select(1, false);



        // Buttons are added after all selectors so they come last in the component order used for
        // focus movement.
        createButtons();
				
		// Called last because it acts on everything added above.
		refreshLayout();
	}

	// stacks the rows one below another
	protected void updateLayout()
	{
		colorRow.top = scrollOffset+margin;
		alarmSoundChoice.top = colorRow.top + colorRow.height+Fonts.titleFont.getHeight()+margin;
		alarmSoundChoice.relayout();
		vibrateChoice.top = alarmSoundChoice.top + alarmSoundChoice.height+margin;
		vibrateChoice.relayout();
		fontChoice.top = vibrateChoice.top + vibrateChoice.height+margin;
		fontChoice.relayout();
		effectsChoice.top = fontChoice.top + fontChoice.height+margin;
		effectsChoice.relayout();
		languageChoice.top = effectsChoice.top + effectsChoice.height+margin;
		languageChoice.relayout();

        difficultyChoice.top = languageChoice.top + languageChoice.height+margin;
        difficultyChoice.relayout();

        sfxChoice.top = difficultyChoice.top + difficultyChoice.height+margin;
        sfxChoice.relayout();

        levelChoice.top = sfxChoice.top + sfxChoice.height+margin;
        levelChoice.relayout();

        hintChoice.top = levelChoice.top + levelChoice.height+margin;
        hintChoice.relayout();

        shadowChoice.top = hintChoice.top + hintChoice.height+margin;
        shadowChoice.relayout();

        trailChoice.top = shadowChoice.top + shadowChoice.height+margin;
        trailChoice.relayout();

        gridChoice.top = trailChoice.top + trailChoice.height+margin;
        gridChoice.relayout();

        soundChoice.top = gridChoice.top + gridChoice.height+margin;
        soundChoice.relayout();

		ghostChoice.top = soundChoice.top + soundChoice.height+margin;
        ghostChoice.relayout();

        autoSaveChoice.top = ghostChoice.top + ghostChoice.height+margin;
        autoSaveChoice.relayout();



		
		// Scroll limits depend on the positions just set, so this must run after the last row.
		updateMaxScroll();
		updateScrollIndex();
	}
		
	private void createButtons()
	{			
		saveButton = new ActionButton(Strings.getInstance().save, new SaveSettingsListener(this));
		addCommand(saveButton);
		defaultsButton = new ActionButton(Strings.getInstance().defaultOption, new DefaultsListener(this));
		// Not a plain command: its action opens a sub-menu in place of this menu.
		defaultsButton.enabled = false;
		addCommand(defaultsButton);
		cancelButton = new ActionButton(Strings.getInstance().cancel, new RestoreSettingsListener(this));
		addCommand(cancelButton);
	}

	void restoreSettings()
	{
		// Undoes the live change made by the level selector; other flags changed by selectors stay
		// changed.
		Globals.level=savedLevel;
		// Re-applies the palette only when the tab bar index differs from the current one,
		// avoiding a redundant palette load.
		if (colorRow.selectedIndex!=MainCanvas.colorIndex)
		{
			MainCanvas.colorIndex=colorRow.selectedIndex;
			MainCanvas.setColorScheme(MainCanvas.colorPalette[MainCanvas.colorIndex]);
		}
	}
	
	protected void paintContent(Graphics g)
	{
		super.paintContent(g);
		
		// Fills the whole screen white after the parent has painted.
		g.setColor(0xffffff);
		g.fillRect(0, 0, viewWidth, viewHeight);
	}
	
	protected void paintBackground(Graphics g)
	{
		// The height stops at the bar, with one extra pixel so no gap shows above it.
		MainCanvas.drawBox(g, MainCanvas.shadeColors[10], originX, originY, viewWidth, viewHeight - BaseScreen.bottomBarHeight + 1);
	}

	protected void dispatchKey(int key)
	{
		// option selectors take every key; other items handle -1 and -2 here
		
		for(int i = 0; i < components.length; ++i)
			if( components[i].isFocused() )
			{
				// Option selectors use up and down themselves, so they get every key instead of
				// focus moves.
				if(components[i] instanceof OptionSelector)
					forwardKey(key);
				else
				if(key==-1)
					focusPrevious();
				else
				if(key==-2)
					focusNext();
				else
					forwardKey(key);
				return;
			}
				
		// nothing happens while no item has the focus
	}
	
	void saveSettings()
	{	
		if (colorRow!=null)
		{
			// Makes the tab bar match the stored colour index before it is written out.
			colorRow.selectedIndex=MainCanvas.colorIndex;
		}
		
		Preferences.values[10]=String.valueOf(MainCanvas.colorIndex);
		// Stores language as 1 or 2, the same numbering read as Fonts.languageId.
		if (fontChoice.getSelected()==0)
			Preferences.values[11]=String.valueOf(1);
		else
			Preferences.values[11]=String.valueOf(2);
		// Converts index to flag: index 0 (on) gives "1", index 1 (off) gives "0".
		Preferences.values[12]=String.valueOf((alarmSoundChoice.getSelected()+1)%2);
		Preferences.values[13]=String.valueOf((vibrateChoice.getSelected()+1)%2);
		Preferences.values[15]=String.valueOf((effectsChoice.getSelected()+1)%2);
		// Theme is stored as the raw selector index.
		Preferences.values[16]=String.valueOf(languageChoice.getSelected());
			// Stored inverted: "1" means effects off.
			if(Globals.sfxOn==false)
         	Preferences.values[24]="1";
         	else
         	 Preferences.values[24]="0";

            // Levels outside 0 to 3 leave the previously stored value unchanged.
            if(Globals.level==0)
                Preferences.values[37]="0";
            else
                if(Globals.level==1)
                    Preferences.values[37]="1";
                else
                    if(Globals.level==2)
                        Preferences.values[37]="2";
                    else
                        if(Globals.level==3)
                            Preferences.values[37]="3";

            // Any nonzero difficulty is stored as "1".
            if(Globals.difficulty==0)
                Preferences.values[42]="0";
            else
                Preferences.values[42]="1";

            if(Globals.hintOn==true)
             Preferences.values[41]="1";
            else
              Preferences.values[41]="0";
            if(Globals.shadowOn==true)
             Preferences.values[43]="1";
            else
              Preferences.values[43]="0";
            if(Globals.trailOn==true)
             Preferences.values[44]="1";
            else
              Preferences.values[44]="0";

            if(Globals.gridOn==true)
             Preferences.values[47]="1";
            else
              Preferences.values[47]="0";
            if(Globals.soundOn==true)
             Preferences.values[48]="1";
            else
              Preferences.values[48]="0";
            if(Globals.ghostOn==true)
             Preferences.values[49]="1";
            else
              Preferences.values[49]="0";

            if(MainCanvas.autoSaveEnabled==true)
             Preferences.values[53]="1";
            else
              Preferences.values[53]="0";

				// Nothing reaches storage until this call; the values above are only staged.
				Preferences.getInstance().save();
	}
	
	protected void scrollBy(int dir)
	{
		super.scrollBy(dir);
	}
}
