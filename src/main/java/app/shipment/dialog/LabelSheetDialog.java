/*
 * Dialog that shows a grid of numbered buttons, one per label on a sheet of the given label type,
 * and reports the chosen number. newInstance stores the type name in the arguments. onCreateDialog
 * reads it back, sizes the grid through GridColumns and fills it with LabelGridAdapter. A tap goes
 * from the adapter to SelectionHandler, which dismisses the dialog and passes the type and the
 * 1-based number to the activity when it implements LabelSelectionListener.
 */
package app.shipment.dialog;

import kotlin.Unit;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.LinkedHashMap;
import java.util.Map;

import net.dalsafen.pricetarandroid.R;
import net.dalsafen.pricetarandroid.model.Shipment;

import app.resources2.ResourceIds;

import androidx.appcompat.view.ContextThemeWrapper;

public final class LabelSheetDialog extends DialogFragment {

    public static final LabelSheetDialogCompanion companion = new LabelSheetDialogCompanion(null);

    public Map<Integer, View> views;

    /**
     * Adapter with no item data: each cell is only a Button labeled with its column-major number,
     * and the click handler receives that number rather than the adapter position.
     */
    public static final class LabelGridAdapter extends BaseAdapter {
        private final Context context;
        private final Function1<Integer, Unit> handler;
        private final LayoutInflater inflater;
        /**
         * Must be 6, 24 or 40, since toGridPosition passes it to GridColumns, which throws for any
         * other count.
         */
        private final int itemCount;

        // Numbers the cells column by column, starting at 1.
        private final int toGridPosition(int position) {
            int columns = GridColumns.columnsFor(this.itemCount);
            int rows = this.itemCount / columns;
            // Example with 6 items: there are 2 columns and 3 rows, so positions 0 to 5 become 1,
            // 4, 2, 5, 3, 6, and the first row shows 1 and 4, the second 2 and 5, the third 3 and
            // 6.
            return (position / columns) + ((position % columns) * rows) + 1;
        }

        /**
         * Cells carry no data objects, so getItem returns null and getItemId returns 0 for every
         * position.
         */
        @Override // android.widget.Adapter
        public Void getItem(int position) {
            return null;
        }

        @Override // android.widget.Adapter
        public long getItemId(int position) {
            return 0L;
        }

        @Override // android.widget.Adapter
        public int getCount() {
            return this.itemCount;
        }

        private static final void onItemClick(LabelGridAdapter this$0, int position, View view) {
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            this$0.handler.invoke(Integer.valueOf(position));
        }

        public LabelGridAdapter(Context context, int itemCount, Function1<? super Integer, Unit> handler) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(handler, "handler");
            this.context = context;
            this.itemCount = itemCount;
            this.handler = (Function1<Integer, Unit>) handler;
            this.inflater = LayoutInflater.from(context);
        }

        @Override // android.widget.Adapter
        public View getView(int position, View convertView, ViewGroup parent) {
            // A themed context is built on every call, so newly created buttons get the AppCompat
            // light styling.
            Context context = new ContextThemeWrapper(this.context, R.style.Theme_AppCompat_Light);
            Button button = (Button) convertView;
            // A recycled cell arrives as convertView and is reused; its text and click listener
            // are replaced below, so it never keeps an old number.
            if (button == null) {
                button = new Button(context);
            }
            final int index = toGridPosition(position);
            button.setText(String.valueOf(index));
            button.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public final void onClick(View view) {
                    LabelSheetDialog.LabelGridAdapter.onItemClick(LabelSheetDialog.LabelGridAdapter.this, index, view);
                }
            });
            return button;
        }
    }

    public interface LabelSelectionListener {
        void onLabelSelected(Shipment.LabelType labelType, int position);
    }

    /**
     * Close button handler: it dismisses without telling the listener.
     */
    private static final void onCloseClick(LabelSheetDialog this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.dismiss();
    }

    /**
     * Static accessor that lets SelectionHandler read the private listener field.
     */
    public static final LabelSelectionListener getListener(LabelSheetDialog dialog) {
        return dialog.listener;
    }

    public static final class LabelSheetDialogCompanion {
        public LabelSheetDialogCompanion(DefaultConstructorMarker marker) {
            this();
        }

        private LabelSheetDialogCompanion() {
        }

        public final LabelSheetDialog newInstance(Shipment.LabelType type) {
            Intrinsics.checkNotNullParameter(type, "type");
            Bundle argv = new Bundle();
            // onCreateDialog turns this string back into the enum with valueOf, so it must be the
            // constant's name.
            argv.putString("type", type.toString());
            LabelSheetDialog obj = new LabelSheetDialog();
            obj.setArguments(argv);
            return obj;
        }
    }

    public LabelSheetDialog() {
        this.views = new LinkedHashMap();
    }

    /**
     * Set only in onAttach when the activity implements LabelSelectionListener; when it is null, a
     * selection just closes the dialog.
     */
    private LabelSelectionListener listener;

    @Override // androidx.fragment.app.DialogFragment
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog alert;
        FragmentActivity activity = requireActivity();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View contentView = getLayoutInflater().inflate(R.layout.dialog_view_labels, null);
        Bundle arg = getArguments();
        // A missing arguments bundle or type entry falls through to the IllegalArgumentException
        // at the end; an unknown type name makes valueOf throw one too.
        if (arg != null) {
            final String string = arg.getString("type");
            if (string != null) {
                Intrinsics.checkNotNullExpressionValue(string, "arguments?.getString(\"ty…Exception()\n            }");
                final Shipment.LabelType labelType = Shipment.LabelType.valueOf(string);
                ((GridView) contentView.findViewById(ResourceIds.labelGrid)).setNumColumns(GridColumns.columnsFor(labelType.itemsInSheet()));
                GridView gridView = (GridView) contentView.findViewById(ResourceIds.labelGrid);
                Context context = requireActivity();
                Intrinsics.checkNotNullExpressionValue(context, "requireActivity()");
                // The same count sets both the column number above and the adapter size, so the
                // grid columns and the cell numbering agree.
                int itemCount = labelType.itemsInSheet();

                final class SelectionHandler extends Lambda implements Function1 {
                    SelectionHandler() {
                        super(1);
                    }

                    public final void select(int index) {
                        // Dismisses first, then notifies the listener with the selected type and
                        // the 1-based number.
                        LabelSheetDialog.this.dismiss();
                        LabelSelectionListener listener = LabelSheetDialog.getListener(LabelSheetDialog.this);
                        if (listener != null) {
                            listener.onLabelSelected(labelType, index);
                        }
                    }

                    @Override
                    public Object invoke(Object value) {
                        // Function1 receives the index boxed as an object; it is unboxed and
                        // passed to select.
                        select(((Number) value).intValue());
                        return Unit.INSTANCE;
                    }
                }

                Function1 handler = new SelectionHandler();
                gridView.setAdapter(new LabelGridAdapter(context, itemCount, handler));
                ((Button) contentView.findViewById(ResourceIds.closeButton)).setOnClickListener(new View.OnClickListener() {
                    @Override // android.view.View.OnClickListener
                    public final void onClick(View view) {
                        LabelSheetDialog.onCloseClick(LabelSheetDialog.this, view);
                    }
                });
                builder.setView(contentView);
                alert = builder.create();
                Intrinsics.checkNotNullExpressionValue(alert, "Builder(requireActivity(…(view)\n        }.create()");
                return alert;
            }
        }
        throw new IllegalArgumentException();
    }

    public void clearViews() {
        Map<Integer, View> views = this.views;
        views.clear();
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        if (context instanceof LabelSelectionListener) {
            this.listener = (LabelSelectionListener) context;
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroyView() {
        super.onDestroyView();
        clearViews();
    }
}
