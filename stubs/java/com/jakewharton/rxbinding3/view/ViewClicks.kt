// Stand-in for rxbinding3's View.clicks() extension: hands on to the served rxbinding2 RxView.clicks.
@file:JvmName("ViewClicks")

package com.jakewharton.rxbinding3.view

import android.view.View
import io.reactivex.Observable

fun View.clicks(): Observable<Unit> = com.jakewharton.rxbinding2.view.RxView.clicks(this).map { Unit }
