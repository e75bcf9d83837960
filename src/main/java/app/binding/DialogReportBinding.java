/*
 * Inflates the dialog_report layout and binds its ten required views into final fields: four radio
 * buttons, a RadioGroup, an image view, a constraint layout, an EditText, a title text view and a
 * send button. Both inflate overloads finish in bind(). bind() looks the views up by ID in a fixed
 * order and throws on the first miss, so a binding it returns has no null view. getRoot() returns
 * the LinearLayout root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.draleza.project.view.DefaultPushButton;
import com.draleza.texturesforminecraftpe.R;

public final class DialogReportBinding {
  /**
   * The dialog bindings above have ConstraintLayout roots, but this one is a LinearLayout. The
   * cast in bind() depends on the layout's top element matching.
   */
  private final LinearLayout rootView;

  public final RadioButton buttonCantDownloadContent;

  public final RadioButton buttonDontKnowHowToApply;

  public final RadioButton buttonImportNotWorking;

  public final RadioButton buttonOther;

  public final ImageView darkForeground;

  public final ConstraintLayout layoutMessage;

  public final EditText messageText;

  public final RadioGroup radioGroup;

  public final TextView reportTitle;

  public final DefaultPushButton sendButton;

  private DialogReportBinding(LinearLayout rootView,
      RadioButton buttonCantDownloadContent,
      RadioButton buttonDontKnowHowToApply, RadioButton buttonImportNotWorking,
      RadioButton buttonOther, ImageView darkForeground,
      ConstraintLayout layoutMessage, EditText messageText,
      RadioGroup radioGroup, TextView reportTitle,
      DefaultPushButton sendButton) {
    this.rootView = rootView;
    this.buttonCantDownloadContent = buttonCantDownloadContent;
    this.buttonDontKnowHowToApply = buttonDontKnowHowToApply;
    this.buttonImportNotWorking = buttonImportNotWorking;
    this.buttonOther = buttonOther;
    this.darkForeground = darkForeground;
    this.layoutMessage = layoutMessage;
    this.messageText = messageText;
    this.radioGroup = radioGroup;
    this.reportTitle = reportTitle;
    this.sendButton = sendButton;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogReportBinding inflate(LayoutInflater inflater) {
    // A null parent means the inflated root comes back unattached, and its layout attributes are
    // not applied to any container.
    return inflate(inflater, null, false);
  }

  public static DialogReportBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters, with attach false. Attaching happens once,
    // below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind() gets the inflated root, not the parent, so lookups happen only inside the new view.
    return bind(root);
  }

  public static DialogReportBinding bind(View rootView) {
    int id;
    // Every failed lookup jumps from the labeled block to one shared error path. If message_text
    // is absent, the first six lookups succeed, id is left at R.id.message_text, and the message
    // names id/message_text.
    missingId: {
      id = R.id.button_cant_download_content;
      // Returns null when no view below rootView has this ID. A view of another class with this ID
      // fails the RadioButton cast with ClassCastException instead.
      RadioButton buttonCantDownloadContent = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonCantDownloadContent == null) {
        break missingId;
      }

      id = R.id.button_dont_know_how_to_apply;
      RadioButton buttonDontKnowHowToApply = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonDontKnowHowToApply == null) {
        break missingId;
      }

      id = R.id.button_import_not_working;
      RadioButton buttonImportNotWorking = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonImportNotWorking == null) {
        break missingId;
      }

      id = R.id.button_other;
      RadioButton buttonOther = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonOther == null) {
        break missingId;
      }

      id = R.id.dark_foreground;
      ImageView darkForeground = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (darkForeground == null) {
        break missingId;
      }

      id = R.id.layout_message;
      ConstraintLayout layoutMessage = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutMessage == null) {
        break missingId;
      }

      id = R.id.message_text;
      EditText messageText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // The RadioGroup is looked up after the radio buttons. Lookup order only decides which
      // missing ID is reported first, since all ten views are required.
      id = R.id.radioGroup;
      RadioGroup radioGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.report_title;
      TextView reportTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (reportTitle == null) {
        break missingId;
      }

      id = R.id.send_button;
      DefaultPushButton sendButton = (DefaultPushButton) ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      // Reached only when all ten views were found.
      return new DialogReportBinding((LinearLayout) rootView, buttonCantDownloadContent,
          buttonDontKnowHowToApply, buttonImportNotWorking, buttonOther, darkForeground,
          layoutMessage, messageText, radioGroup, reportTitle, sendButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
