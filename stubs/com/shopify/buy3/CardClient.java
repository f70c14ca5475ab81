package com.shopify.buy3;

/**
 * Stand-in for the card vault client: vault() posts the card to the vault address the shop
 * names (through the app's server setting, so the backend stand-in's /sessions answers).
 */
public final class CardClient {

    public CreditCardVaultCall vault(CreditCard card, String vaultUrl) {
        return new CreditCardVaultCall(card, vaultUrl);
    }
}
