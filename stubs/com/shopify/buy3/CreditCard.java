package com.shopify.buy3;

/**
 * Stand-in for the card details that CardClient sends to the card vault.
 */
public final class CreditCard {

    final String firstName;
    final String lastName;
    final String number;
    final String expireMonth;
    final String expireYear;
    final String verificationCode;

    private CreditCard(Builder b) {
        firstName = b.firstName;
        lastName = b.lastName;
        number = b.number;
        expireMonth = b.expireMonth;
        expireYear = b.expireYear;
        verificationCode = b.verificationCode;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private String firstName;
        private String lastName;
        private String number;
        private String expireMonth;
        private String expireYear;
        private String verificationCode;

        public Builder firstName(String firstName) {
            this.firstName = firstName;
            return this;
        }

        public Builder lastName(String lastName) {
            this.lastName = lastName;
            return this;
        }

        public Builder number(String number) {
            this.number = number;
            return this;
        }

        public Builder expireMonth(String expireMonth) {
            this.expireMonth = expireMonth;
            return this;
        }

        public Builder expireYear(String expireYear) {
            this.expireYear = expireYear;
            return this;
        }

        public Builder verificationCode(String verificationCode) {
            this.verificationCode = verificationCode;
            return this;
        }

        public CreditCard build() {
            return new CreditCard(this);
        }
    }
}
