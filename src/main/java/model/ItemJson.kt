package model

import app.content.ContentItem

/** The item JSON wrapper under its older name; the current one is ContentItem. */
typealias ItemJson = ContentItem
