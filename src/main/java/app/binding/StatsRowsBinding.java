/*
 * Abstract data-binding base for a block of statistics rows. Three rows each expose a label, an
 * icon and a value; a fourth row is exposed only as its LinearLayout. A generated subclass
 * collects the views and passes them to the protected constructor.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class StatsRowsBinding extends ViewDataBinding {

    @NonNull
    public final TextView firstLabel;

    @NonNull
    public final ImageView firstIcon;

    @NonNull
    public final TextView firstValue;

    @NonNull
    public final LinearLayout firstRow;

    @NonNull
    public final LinearLayout secondRow;

    @NonNull
    public final TextView secondLabel;

    @NonNull
    public final ImageView secondIcon;

    @NonNull
    public final TextView secondValue;

    @NonNull
    public final LinearLayout thirdRow;

    @NonNull
    public final TextView thirdLabel;

    @NonNull
    public final ImageView thirdIcon;

    @NonNull
    public final TextView thirdValue;

    /**
     * Only the container is held for the fourth row; none of its children have fields here.
     */
    @NonNull
    public final LinearLayout fourthRow;


    /**
     * The parameter groups follow no single pattern: the first row's label, icon and value come
     * before firstRow, while secondRow and thirdRow come before their own views. A caller must
     * keep this exact order, because many arguments share a type and a swap would still compile.
     */
    protected StatsRowsBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               TextView firstLabel,
                               ImageView firstIcon,
                               TextView firstValue,
                               LinearLayout firstRow,
                               LinearLayout secondRow,
                               TextView secondLabel,
                               ImageView secondIcon,
                               TextView secondValue,
                               LinearLayout thirdRow,
                               TextView thirdLabel,
                               ImageView thirdIcon,
                               TextView thirdValue,
                               LinearLayout fourthRow) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstLabel = firstLabel;
        this.firstIcon = firstIcon;
        this.firstValue = firstValue;
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.secondLabel = secondLabel;
        this.secondIcon = secondIcon;
        this.secondValue = secondValue;
        this.thirdRow = thirdRow;
        this.thirdLabel = thirdLabel;
        this.thirdIcon = thirdIcon;
        this.thirdValue = thirdValue;
        this.fourthRow = fourthRow;
    }
}
