package app.recharge;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class ChargeOptionsTest {

    @Test
    public void selectStagePrefersTheDefaultThenTheFirstStage() {
        ChargeOptions options = new ChargeOptions();
        assertNull(options.selectStage());
        options.stages = new ArrayList<>();
        assertNull(options.selectStage());

        ChargeOptions.ChargeStage first = new ChargeOptions.ChargeStage();
        ChargeOptions.ChargeStage second = new ChargeOptions.ChargeStage();
        options.stages = Arrays.asList(first, second);
        assertSame(first, options.selectStage());

        options.defaultStage = second;
        assertSame(second, options.selectStage());
    }

    @Test
    public void defaultProductFallsBackToTheFirstProductThenAnEmptyOne() {
        ChargeOptions.ChargeStage stage = new ChargeOptions.ChargeStage();
        // no products: never null, the dialog reads its price and bonus
        assertNotNull(stage.getDefaultProduct());

        ChargeOptions.ChargeProduct first = new ChargeOptions.ChargeProduct();
        ChargeOptions.ChargeProduct second = new ChargeOptions.ChargeProduct();
        stage.products = Arrays.asList(first, second);
        assertSame(first, stage.getDefaultProduct());

        stage.defaultProduct = second;
        assertSame(second, stage.getDefaultProduct());
    }
}
