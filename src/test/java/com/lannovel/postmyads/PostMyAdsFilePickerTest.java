package com.lannovel.postmyads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.widget.ListView;

import com.lannovel.R;
import com.lannovel.ui.controls.FilePicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The file picker the chat opens to attach a document: it shows folders and the files of the
 * asked extensions, and returns the path of the file picked.
 */
@RunWith(RobolectricTestRunner.class)
public class PostMyAdsFilePickerTest
{
	private static List<String> rows(ListView list)
	{
		ArrayList<String> rows = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++)
		{
			rows.add(String.valueOf(list.getAdapter().getItem(i)));
		}
		return rows;
	}

	@Test
	public void showsOnlyTheAskedExtensionsAndReturnsThePickedFile() throws Exception
	{
		File docs = new File(Environment.getExternalStorageDirectory(), "docs");
		assertTrue(docs.mkdirs() || docs.isDirectory());
		File cv = new File(docs, "cv.doc");
		assertTrue(cv.createNewFile());
		assertTrue(new File(docs, "photo.jpg").createNewFile());

		Intent intent = new Intent(RuntimeEnvironment.getApplication(), FilePicker.class);
		intent.putExtra("extensions", new String[]{"doc"});
		FilePicker picker = Robolectric.buildActivity(FilePicker.class, intent).setup().get();
		ListView list = picker.findViewById(R.id.file_list);
		int docsRow = rows(list).indexOf("docs/");
		assertTrue(rows(list).toString(), docsRow >= 0);

		shadowOf(list).performItemClick(docsRow);
		assertEquals("[.., cv.doc]", rows(list).toString());

		shadowOf(list).performItemClick(1);
		assertTrue(picker.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
		assertEquals(cv.getAbsolutePath(), shadowOf(picker).getResultIntent().getStringExtra("file_path"));
	}
}
