package com.lannovel.ui.controls;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lannovel.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Locale;

/**
 * Lets the user pick a file from the device's storage, walking its folders. The extra "extensions"
 * limits the files shown (e.g. {"doc"}); the result's "file_path" is the file picked.
 */
public class FilePicker extends AppCompatActivity
{
	public static final String EXTRA_EXTENSIONS = "extensions";
	public static final String EXTRA_FILE_PATH = "file_path";

	public File root;
	public File current;
	public String[] extensions;
	public final ArrayList<File> entries = new ArrayList<>();
	public ArrayAdapter<String> adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_file_picker);
		extensions = getIntent().getStringArrayExtra(EXTRA_EXTENSIONS);
		root = Environment.getExternalStorageDirectory();
		adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
		ListView list = findViewById(R.id.file_list);
		list.setAdapter(adapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				open(entries.get(position));
			}
		});
		setResult(RESULT_CANCELED);
		show(root);
	}

	/** Lists folder: its parent (unless it is the root), its folders, then the files shown. */
	public void show(File folder)
	{
		current = folder;
		((TextView) findViewById(R.id.file_path)).setText(folder.getAbsolutePath());
		entries.clear();
		adapter.clear();
		if (!folder.equals(root) && folder.getParentFile() != null)
		{
			entries.add(folder.getParentFile());
			adapter.add("..");
		}
		File[] files = folder.listFiles();
		if (files != null)
		{
			Arrays.sort(files, new Comparator<File>()
			{
				@Override
				public int compare(File a, File b)
				{
					if (a.isDirectory() != b.isDirectory())
					{
						return a.isDirectory() ? -1 : 1;
					}
					return a.getName().compareToIgnoreCase(b.getName());
				}
			});
			for (File file : files)
			{
				if (file.isHidden() || (!file.isDirectory() && !accepts(file)))
				{
					continue;
				}
				entries.add(file);
				adapter.add(file.isDirectory() ? file.getName() + "/" : file.getName());
			}
		}
		adapter.notifyDataSetChanged();
	}

	public boolean accepts(File file)
	{
		if (extensions == null || extensions.length == 0)
		{
			return true;
		}
		String name = file.getName().toLowerCase(Locale.ROOT);
		for (String extension : extensions)
		{
			if (name.endsWith("." + extension.toLowerCase(Locale.ROOT)))
			{
				return true;
			}
		}
		return false;
	}

	public void open(File entry)
	{
		if (entry.isDirectory())
		{
			show(entry);
			return;
		}
		Intent result = new Intent();
		result.putExtra(EXTRA_FILE_PATH, entry.getAbsolutePath());
		setResult(RESULT_OK, result);
		finish();
	}

	@Override
	public void onBackPressed()
	{
		if (current != null && !current.equals(root) && current.getParentFile() != null)
		{
			show(current.getParentFile());
		}
		else
		{
			super.onBackPressed();
		}
	}
}
