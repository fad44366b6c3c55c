package unnamed;

/**
 * Lists the given strings as numbered rows, with load, save, reset and close buttons.
 */
public class ItemListScreen2 extends ScrollForm
{
    private Label header;
    String[] items;
    Label[] itemLabels;
    private ActionButton backButton;
    private ActionButton addPhoneButton;
    private ActionButton deletePhoneButton;
    private ActionButton optionsButton;
    
    public ItemListScreen2(String items[])
    {
		super();
		
		colorIndex = 76;
		contentWidth = viewWidth;

		this.items = items;
		// Items must exist before updateLayout, which positions them.
		buildItems();
	
		updateLayout();

		buildButtons();
	
	}
	
	private void buildItems()
	{
	
		
		
		// A null array gives a single notice row and leaves itemLabels null.
		if( items != null )
		{
			header = new Label(Strings.getInstance().trustedPhone, Strings.getInstance().phoneListKen, viewWidth);
            addComponent(header);

			itemLabels = new Label[items.length];
			
			for(int i = 0; i < items.length; ++i)
			{
				// Rows are numbered from 1, so item 0 shows as "1".
				itemLabels[i] = new Label(String.valueOf(i + 1), items[i], contentWidth);
				itemLabels[i].left = (viewWidth - contentWidth)/2;
				addComponent(itemLabels[i]);
			}
		}
		else
		{
			header = new Label(Strings.getInstance().trustedPhone, Strings.getInstance().noTrustedPhone, viewWidth);
            addComponent(header);
		}
		header.setFocus(true);
		
	}
	private void buildButtons()
	{
	
            addPhoneButton = new ActionButton(Strings.getInstance().addPhone, new LoadMenuListener(this));
	addCommand(addPhoneButton);

		deletePhoneButton = new ActionButton(Strings.getInstance().deletePhone, new SaveMenuListener(this));
	addCommand(deletePhoneButton);
		
		optionsButton = new ActionButton(Strings.getInstance().optionsLabel, new ResetItemsListener(this));
		// Not a plain command: its action opens a sub-menu in place of this menu.
		optionsButton.enabled = false;
		addCommand(optionsButton);

        backButton = new ActionButton(Strings.getInstance().close, new BackListener(this));
        addCommand(backButton);
		
	
	}
	


	protected void updateLayout()
	{
		// Each row sits one item font line below the one above it.
		header.setTop(this.scrollOffset + headerHeight + 8);
		if(items != null) {
		for(int i = 0; i < items.length; ++i)
		{
			if(i==0)
				itemLabels[i].top = header.top + header.height + Fonts.itemFont.getHeight();
			else
				itemLabels[i].top = itemLabels[i-1].top + itemLabels[i-1].height + Fonts.itemFont.getHeight();
		}
		}
			
		updateScrollIndex();
	}
	
		
	public void keyPressed(int key)
	{
		// Keys -1 and -2 end a drag instead of going to normal key handling.
		if( key != -1 && key != -2 )
			handleKey(key);
		else
			stepFocus(key);
	}
	
	

}
