/* Stand-in for the Bigkoo PickerView 4.x library (not served by any registry): only the members this app calls,
   written from its callers. */
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.Collections;
import java.util.List;

/**
 * Up to three linked columns: column 2 lists options2Items.get(column 1's index), column 3 lists
 * options3Items.get(column 1's index).get(column 2's index). Items show getPickerViewText() when they are
 * IPickerViewData, else toString(). The wheels are NumberPickers tagged "options1", "options2", "options3" whose
 * value is the index; a column without data is hidden and reports 0.
 */
public class OptionsPickerView<T> extends BasePickerView {

    private final Wheel wheel1;
    private final Wheel wheel2;
    private final Wheel wheel3;
    private List<T> options1Items;
    private List<List<T>> options2Items;
    private List<List<List<T>>> options3Items;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        wheel1 = addWheel("options1", options.cyclic1);
        wheel2 = addWheel("options2", options.cyclic2);
        wheel3 = addWheel("options3", options.cyclic3);
        wheel1.onChange = this::linkSecond;
        wheel2.onChange = this::linkThird;
    }

    public void setPicker(List<T> options1Items) {
        setPicker(options1Items, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        setPicker(options1Items, options2Items, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        wheel2.setVisibility(options2Items == null ? View.GONE : View.VISIBLE);
        wheel3.setVisibility(options3Items == null ? View.GONE : View.VISIBLE);
        wheel1.setItems(0, texts(options1Items));
        setSelectOptions(mPickerOptions.option1, mPickerOptions.option2, mPickerOptions.option3);
    }

    public void setSelectOptions(int option1) {
        setSelectOptions(option1, 0, 0);
    }

    public void setSelectOptions(int option1, int option2) {
        setSelectOptions(option1, option2, 0);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        select(wheel1, option1);
        select(wheel2, option2);
        select(wheel3, option3);
    }

    @Override
    protected void returnData(View confirmButton) {
        if (mPickerOptions.optionsSelectListener != null) {
            mPickerOptions.optionsSelectListener.onOptionsSelect(wheel1.getValue(),
                    options2Items == null ? 0 : wheel2.getValue(),
                    options3Items == null ? 0 : wheel3.getValue(), confirmButton);
        }
    }

    private void linkSecond() {
        if (options2Items != null) {
            wheel2.setItems(0, texts(at(options2Items, wheel1.getValue())));
        }
    }

    private void linkThird() {
        if (options3Items != null) {
            wheel3.setItems(0, texts(at(at(options3Items, wheel1.getValue()), wheel2.getValue())));
        }
    }

    private static void select(Wheel wheel, int index) {
        wheel.setValue(Math.max(wheel.getMinValue(), Math.min(index, wheel.getMaxValue())));
    }

    private static <E> List<E> at(List<List<E>> lists, int index) {
        return index < lists.size() && lists.get(index) != null ? lists.get(index) : Collections.<E>emptyList();
    }

    private static String[] texts(List<?> items) {
        if (items == null || items.isEmpty()) {
            return new String[]{""};
        }
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            Object item = items.get(i);
            texts[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText()
                    : String.valueOf(item);
        }
        return texts;
    }
}
