package materialdialog

/** MessageDialogs builds its dialog with Material's alert dialog builder under this name. */
typealias MaterialDialogBuilder = com.google.android.material.dialog.MaterialAlertDialogBuilder
