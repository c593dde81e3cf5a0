/*
 * Groups cursor helpers under a RecyclerView subclass: a CursorLoader that keeps at most one
 * completion listener, and an abstract CursorAdapter that feeds RecyclerView from a Cursor. The
 * adapter answers counts, stable ids from the "_id" column and row binding by moving the shared
 * cursor to the requested position, so each call repositions the same cursor. A content observer
 * and a data-set observer are attached to whichever cursor is current. swapCursor moves both
 * observers from the old cursor to the new one and then tells RecyclerView to rebind.
 */
package com.lannovel.ui.widget;

import android.content.Loader;
import android.database.Cursor;

import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.utils.LogUtils;

public class CursorRecyclerView extends RecyclerView
{
    static
    {
        LogUtils.makeLogTag("CursorRecyclerView");
    }

    protected CursorRecyclerView()
    {
        super(null, null);
    }

    public static class CursorLoader extends android.content.CursorLoader
    {
        /**
         * Remembers the single registered listener so that a new registration can remove the old
         * one first.
         */
        public OnLoadCompleteListener listener;

        protected CursorLoader()
        {
            super(null);
        }

        @Override
        public final void registerListener(final int id, final OnLoadCompleteListener listener)
        {
            // Registering again replaces the previous listener rather than adding a second one.
            if (this.listener != null)
            {
                unregisterListener(this.listener);
            }
            this.listener = listener;
            super.registerListener(id, this.listener);
        }

        @Override
        public final void unregisterListener(final OnLoadCompleteListener listener)
        {
            super.unregisterListener(listener);
            // The field is cleared whichever listener is passed in.
            this.listener = null;
        }

    }

    public static abstract class CursorAdapter<VH extends RecyclerView.ViewHolder> extends Adapter<VH>
    {
        /**
         * True only while a non-null cursor is held. It gates counts, ids and binding.
         */
        public boolean dataValid;
        /**
         * Index of the "_id" column, or -1 when there is no cursor.
         */
        public int idColumn;
        public Cursor cursor;

        public final DataChangeObserver dataSetObserver;
        public final ContentChangeObserver contentObserver;

        public CursorAdapter(final Cursor cursor)
        {
            // A null cursor gives an empty adapter with idColumn -1 and no observers registered.
            boolean dataValid = cursor != null;
            this.cursor = cursor;
            this.dataValid = dataValid;
            // getColumnIndexOrThrow throws IllegalArgumentException if the cursor has no "_id"
            // column.
            idColumn = dataValid ? cursor.getColumnIndexOrThrow("_id") : -1;
            contentObserver = new ContentChangeObserver(this);
            dataSetObserver = new DataChangeObserver(this);
            if (dataValid)
            {
                if (contentObserver != null)
                {
                    cursor.registerContentObserver(contentObserver);
                }
                if (dataSetObserver != null)
                {
                    cursor.registerDataSetObserver(dataSetObserver);
                }
            }
            // Stable ids depend on getItemId reading the "_id" column of the row at each position.
            setHasStableIds(true);
        }

        /**
         * return number of items from cursor
         */
        @Override
        public int getItemCount()
        {
            return dataValid && cursor != null ? cursor.getCount() : 0;
        }

        /**
         * return the id of the item at position from cursor
         */
        @Override
        public long getItemId(int position)
        {
            // Returns 0 when there is no valid data or the position lies outside the cursor's
            // rows.
            if (dataValid && cursor != null && cursor.moveToPosition(position))
            {
                return cursor.getLong(idColumn);
            }
            else
            {
                return 0;
            }
        }

        @Override
        public void onBindViewHolder(VH holder, int position)
        {
            if (!dataValid)
            {
                throw new IllegalStateException("data is not valid");
            }
            // moveToPosition fails outside the range 0 to count - 1; for example, position 5 on a
            // 5-row cursor throws here.
            if (cursor.moveToPosition(position))
            {
                bindView(holder, cursor);
            }
            else
            {
                throw new IllegalStateException("couldn't move cursor to position " + position);
            }
        }

        /**
         * Called with the cursor already moved to the row for the holder's position.
         */
        public abstract void bindView(VH holder, Cursor cursor);

        /**
         * Swap in a new Cursor.
         * The old Cursor is <em>not</em> closed.
         *
         * @param newCursor The new cursor to be used.
         */
        public final void swapCursor(Cursor newCursor)
        {
            // Passing the same instance again neither re-registers the observers nor notifies
            // RecyclerView.
            if (newCursor == cursor)
            {
                return;
            }
            // The observers are detached from the old cursor before the field is replaced. The old
            // cursor is left open for the caller to manage.
            if (cursor != null)
            {
                if (contentObserver != null)
                {
                    cursor.unregisterContentObserver(contentObserver);
                }
                if (dataSetObserver != null)
                {
                    cursor.unregisterDataSetObserver(dataSetObserver);
                }
            }
            cursor = newCursor;
            if (cursor != null)
            {
                if (contentObserver != null)
                {
                    newCursor.registerContentObserver(contentObserver);
                }
                if (dataSetObserver != null)
                {
                    newCursor.registerDataSetObserver(dataSetObserver);
                }
                // Throws if the new cursor has no "_id" column, just as the constructor does.
                idColumn = cursor.getColumnIndexOrThrow("_id");
                dataValid = true;
                notifyDataSetChanged();
            }
            else
            {
                // A null cursor empties the list: getItemCount returns 0 and getItemId returns 0.
                idColumn = -1;
                dataValid = false;
                notifyDataSetChanged();
            }
        }
    }
}
