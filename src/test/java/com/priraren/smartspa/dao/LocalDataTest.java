package com.priraren.smartspa.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import app.client.core.manager.SessionManager;

import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.activeandroid.query.Update;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LocalDataTest {

    @Test
    public void theSavedUserIsTheSessionUntilLogout() {
        SessionManager session = SessionManager.getInstance(RuntimeEnvironment.getApplication());
        assertFalse(session.isLoggedIn());

        User user = new User();
        user.userId = 7;
        user.userName = "Ana Souza";
        user.userPaymentId = 5001;
        user.allowPush = true;
        user.save();
        user.userEmail = "ana@example.com";
        user.save();

        User saved = session.getUser();
        assertEquals(7, saved.userId);
        assertEquals("Ana Souza", saved.userName);
        assertEquals("ana@example.com", saved.userEmail);
        assertEquals(5001, saved.userPaymentId);
        assertTrue(saved.allowPush);
        assertEquals(1, new Select().from(User.class).execute().size());

        // HomeActivity's "Sair"
        new Delete().from(User.class).execute();
        assertFalse(session.isLoggedIn());
    }

    @Test
    public void aCartRowChangesQuantityAndIsDeletedAsTheCartDoes() {
        for (int id = 1; id <= 2; id++) {
            Product product = new Product();
            product.productId = id;
            product.name = "Produto " + id;
            product.price = 10.5 * id;
            product.quantity = 1;
            product.save();
        }
        int position = 2;
        int quantity = 3;
        new Update(Product.class).set("quantity = " + quantity).where("productId = " + position).execute();
        List<Product> products = new Select().from(Product.class).execute();
        assertEquals(1, products.get(0).quantity);
        assertEquals(3, products.get(1).quantity);
        assertEquals(21.0, products.get(1).price, 0.001);

        new Delete().from(Product.class).where("productId = " + position).execute();
        products = new Select().from(Product.class).execute();
        assertEquals(1, products.size());
        assertEquals(1, products.get(0).productId);
    }
}
