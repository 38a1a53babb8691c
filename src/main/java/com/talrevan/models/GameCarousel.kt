package com.talrevan.models

import com.google.gson.annotations.Expose

/**
 * Locale-tagged list of carousel items, both Gson-exposed and mutable.
 */
class GameCarousel (
    @Expose var locale: String?,
    @Expose var items: ArrayList<CarouselItem>?)
