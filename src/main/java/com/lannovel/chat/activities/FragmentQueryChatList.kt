/*
 * Fragment showing the fragment_query_chat_list layout; once the view exists it looks up the
 * rvQueryList RecyclerView, and its ChatHistoryQueryModel list starts empty.
 */
package com.lannovel.chat.activities

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.lannovel.R

import java.util.ArrayList

class FragmentQueryChatList : Fragment() {
    private var mApiList: MutableList<ChatHistoryQueryModel> = ArrayList()

    companion object {}

    /**
     * Not attached to the container here, since the fragment manager attaches the returned view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_query_chat_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The !! throws if the layout has no rvQueryList view.
        val recyclerView: RecyclerView = view.findViewById(R.id.rvQueryList)!!

    }
}
