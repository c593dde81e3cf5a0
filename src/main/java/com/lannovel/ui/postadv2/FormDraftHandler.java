package com.lannovel.ui.postadv2;

/**
 * Keeps an unfinished form so that it can be resumed.
 */
public interface FormDraftHandler
{
	void saveDraft();

	void loadDraft();

	void deleteDraft();

	/** The saved draft, or null when there is none. */
	String getDraftId();
}
