package helpers

import androidx.recyclerview.widget.LinearSnapHelper

/** Snaps the age gate's year list so a scroll always stops with one year centred. */
class DatePickerSnapHelper : LinearSnapHelper()
