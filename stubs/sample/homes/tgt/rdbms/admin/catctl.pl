# Stand-in placeholder for catctl.pl of Oracle Database 12.2.0.1: PerlEngine recognises it by name and does its work on the stand-in database.
