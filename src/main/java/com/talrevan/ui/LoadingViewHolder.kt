package com.talrevan.ui

import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * Holder for the loading row; TalrevanAdapter never binds it.
 */
class LoadingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
